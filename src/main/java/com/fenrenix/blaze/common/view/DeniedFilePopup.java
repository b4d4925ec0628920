/*
 * Popup that shows the popup_denied_file layout, explaining why storage permission is requested.
 */
package com.fenrenix.blaze.common.view;

import android.content.Context;

import com.fenrenix.blaze.R;
import com.lxj.xpopup.core.BasePopupView;

/**
 * 申请存储权限时说明用途
 */
public class DeniedFilePopup extends BasePopupView {

    public DeniedFilePopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_denied_file;
    }
}

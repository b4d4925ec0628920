/*
 * Uploads one image file under the name "uploadcolor", passing "file" as the field name for the
 * file together with the map getFieldValueMap builds from this object; stop uses the same name.
 */
package com.fenrenix.blaze.mvvm.mine.service;

import com.fenrenix.blaze.common.db.DataBaseHelper;
import com.fenrenix.blaze.common.http.OkHttpHelper;
import com.fenrenix.blaze.common.http.ResultCallback;
import com.fenrenix.blaze.mvvm.account.model.BlazeAccount;
import com.fenrenix.blaze.mvvm.base.BaseApi;

import java.io.File;

public class UploadcolorApi extends BaseApi {
    private String user_id = "-1";

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return this.user_id;
    }

    /**
     * user_id becomes the stored account's seqid, or stays "-1" when none is stored.
     */
    public UploadcolorApi() {
        BlazeAccount account = DataBaseHelper.getInstance().fecth(BlazeAccount.class);
        if (account != null)
            this.user_id = account.getSeqid();
    }

    public void start(ResultCallback resultCallback, File file) {
        OkHttpHelper.upLoadImg("uploadcolor", resultCallback, file, "file", getFieldValueMap(this));
    }

    public void stop() {
        OkHttpHelper.getInstance().stop("uploadcolor");
    }

}

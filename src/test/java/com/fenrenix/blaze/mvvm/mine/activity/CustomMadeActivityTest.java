/*
 * Tests CustomMadeActivity, where lines for custom-made orders (shop, metres, date, requirement,
 * colour sample) are collected in a local list and submitted together. The first test arrives from
 * the Mine tab and fills a line; it uploads a sample by camera and crop, adds the line and submits
 * it. The second checks the order of the validation messages and uploads through the gallery. The
 * third follows AndPermission's storage request, which runs through its BridgeActivity. Dialog
 * helpers search a dialog's decor view for a TextView by text. tap() runs the looper after each
 * click so the debounced click handlers take effect.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrenix.blaze.AppTestCase;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.view.BottomMenuDialog;
import com.fenrenix.blaze.mvvm.MainActivity;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 10.1: custom-made (task book) orders. */
public class CustomMadeActivityTest extends AppTestCase {

    @Test
    public void customMadeOrderFromMineIsSubmitted() throws Exception {
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.ll_mine).performClick();
        // Gives the tab switch time to run before lv_mine is read.
        idle(100);
        ListView lv = main.findViewById(R.id.lv_mine);
        // Logged in, position 3 of the Mine list opens CustomMadeActivity.
        lv.performItemClick(null, 3, 0);
        CustomMadeActivity made = follow(main, CustomMadeActivity.class);

        tap(made, "加入清单");
        // With no shop chosen, adding a line is refused before any other field is checked.
        assertEquals("请选择商家", toast());

        tap(made, "请选择商家");
        // The shop picker fills from the server, so its 确定 button is waited on.
        waitFor(() -> shows(made, "确定"));
        click(made, "确定");
        assertEquals("杭州丝绸面料行", ((TextView) made.findViewById(R.id.btn_name)).getText().toString());

        tap(made, "请选择日期");
        click(made, "确定");
        Calendar today = Calendar.getInstance();
        // The date picker defaults to today. Calendar.MONTH counts from 0, hence the +1; for
        // example MONTH 0 and DATE 5 give "1月5日".
        String date = (today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DATE) + "日";
        assertTrue(shows(made, date));

        uploadSample(made);

        ((TextView) made.findViewById(R.id.edt_m)).setText("100");
        ((TextView) made.findViewById(R.id.edt_content)).setText("藏青色，克重200");
        tap(made, "加入清单");
        assertEquals(1, lines(made));
        // line() joins the row's four texts with single spaces: shop, metres, date, requirement.
        assertEquals("杭州丝绸面料行 100 " + date + " 藏青色，克重200", line(made));
        tap(made, "提交");
        waitFor(() -> shows(made, "意向订单提交成功！"));
        // After a successful submit the list is empty and the shop and date prompts show again.
        assertEquals(0, lines(made));
        assertTrue(shows(made, "请选择商家") && shows(made, "请选择日期"));
    }

    @Test
    public void linesAreCheckedBeforeAddingAndNeedADate() throws Exception {
        login();
        CustomMadeActivity made = launch(CustomMadeActivity.class, new Intent());
        tap(made, "提交");
        // Messages come in this order: nothing to submit, metres missing, metres not a whole
        // number (1.5 is rejected), requirement missing, sample missing, and date missing last.
        assertEquals("没有清单可以提交", toast());
        tap(made, "请选择商家");
        waitFor(() -> shows(made, "确定"));
        click(made, "确定");
        tap(made, "加入清单");
        assertEquals("请输入米数", toast());
        ((TextView) made.findViewById(R.id.edt_m)).setText("1.5");
        tap(made, "加入清单");
        assertEquals("请输入数字", toast());
        ((TextView) made.findViewById(R.id.edt_m)).setText("20");
        tap(made, "加入清单");
        assertEquals("请填写定做要求", toast());
        ((TextView) made.findViewById(R.id.edt_content)).setText("防水");
        tap(made, "加入清单");
        assertEquals("请先上传色样", toast());

        // this time from the gallery: the system's media provider knows the picked picture
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        made.findViewById(R.id.btn_upload).performClick();
        idle(0);
        click(ShadowDialog.getLatestDialog(), "相册");
        IntentForResult gallery = shadowOf(made).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The resolver answers the picked uri with a cursor whose moveToFirst returns true; every
        // other method keeps BaseCursor's behaviour.
        shadowOf(made.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }
        });
        shadowOf(made).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The crop request takes the picked uri as its data. Its EXTRA_OUTPUT is a file uri whose
        // path the test writes directly.
        IntentForResult crop = shadowOf(made).getNextStartedActivityForResult();
        assertEquals(picked, crop.intent.getData());
        writePicture(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(made).receiveResult(crop.intent, Activity.RESULT_OK, null);
        waitFor(() -> "上传成功".equals(toast()));

        tap(made, "加入清单");
        // The missing date is caught only after every other field passes, and no line is added.
        assertEquals("请选择日期", toast());
        assertEquals(0, lines(made));
        tap(made, "请选择日期");
        click(made, "确定");
        tap(made, "加入清单");
        assertEquals(1, lines(made));
        // The row's 删除 button removes the line, leaving the adapter empty.
        click(made, "删除");
        assertEquals(0, lines(made));
    }

    @Test
    public void storagePermissionIsAskedForThroughTheSystem() {
        login();
        CustomMadeActivity made = launch(CustomMadeActivity.class, new Intent());
        Application app = RuntimeEnvironment.getApplication();
        // Denying storage forces AndPermission to ask through its BridgeActivity.
        shadowOf(app).denyPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);

        // 1st tap: the explainer shows, the system asks, the user refuses
        made.findViewById(R.id.btn_upload).performClick();
        idle(0);
        assertTrue(shows(made, "存储权限使用说明"));
        // The explainer shows while the system request is pending. A refusal brings the settings
        // toast and dismisses the explainer.
        answerSystemRequest(made, false);
        waitFor(() -> "请在权限里允许可以访问照片和拍照".equals(toast()));
        assertFalse(shows(made, "存储权限使用说明"));

        // 2nd tap: after a refusal the system wants the reason shown: RuntimeRationale, cancelled
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE, true);
        // Clears earlier toasts so the identical message from the first refusal cannot satisfy the
        // next wait.
        ShadowToast.reset();
        made.findViewById(R.id.btn_upload).performClick();
        idle(0);
        assertTrue(shows(made, "存储权限使用说明"));
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("提示", shadowOf(rationale).getTitle().toString());
        assertTrue(shadowOf(rationale).getMessage().toString().startsWith("请允许以下权限后继续："));
        // The negative button of the rationale cancels the request and gives the same toast as a
        // refusal.
        rationale.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "请在权限里允许可以访问照片和拍照".equals(toast()));

        // 3rd tap: no explainer any more; 继续, and the user allows: the picture menu opens
        made.findViewById(R.id.btn_upload).performClick();
        idle(0);
        assertFalse(shows(made, "存储权限使用说明"));
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button (继续) goes on to the system request, which is then allowed.
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        answerSystemRequest(made, true);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomMenuDialog);
        assertTrue(shows(ShadowDialog.getLatestDialog(), "上传色样"));
    }

    /** AndPermission starts its BridgeActivity, which asks the system; the user answers. */
    private static void answerSystemRequest(Activity from, boolean allow) {
        // started from AndPermission's own thread: wait until this thread sees it whole
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() != null);
        // getNextStartedActivity consumes the intent, so a later call sees the next started
        // activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(BridgeActivity.class.getName(), intent.getComponent().getClassName());
        BridgeActivity bridge = launch(BridgeActivity.class, intent);
        ShadowActivity.PermissionsRequest asked = shadowOf(bridge).getLastRequestedPermission();
        // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED. The allow
        // branch keeps those zeros and also grants on the application, so later permission checks
        // pass.
        int[] results = new int[asked.requestedPermissions.length];
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // The result is delivered by a direct call, since no real system dialog answers the
        // request.
        bridge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** Storage granted: the menu's camera, then the crop app, hand back their pictures; the crop is uploaded. */
    private void uploadSample(CustomMadeActivity made) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        made.findViewById(R.id.btn_upload).performClick();
        idle(0);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(shows(menu, "上传色样"));
        click(menu, "拍照");
        IntentForResult camera = shadowOf(made).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Request code 3 is the one the activity uses for the camera.
        assertEquals(3, camera.requestCode);
        // the camera writes its photo through the FileProvider uri: to the file that uri names
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The uri path starts with /external_files/, and the rest is taken relative to
        // getExternalFilesDir(null). For example, /external_files/a.jpg becomes <external files
        // dir>/a.jpg.
        writePicture(new File(made.getExternalFilesDir(null), photo.getPath().replaceFirst("^/external_files/", "")));
        shadowOf(made).receiveResult(camera.intent, Activity.RESULT_OK, null);

        IntentForResult crop = shadowOf(made).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(photo, crop.intent.getData());
        writePicture(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(made).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The progress dialog is already showing when the crop result returns, before the upload
        // finishes.
        assertEquals("正在上传，请勿关闭...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        waitFor(() -> "上传成功".equals(toast()));
    }

    private static void writePicture(File file) throws Exception {
        // The activity must have created the target directory itself; otherwise the write below
        // would fail.
        assertTrue(file.getParentFile().isDirectory());
        try (OutputStream out = new FileOutputStream(file)) {
            // Writes a real 300×300 JPEG at quality 90, so the code that reads the picture gets a
            // decodable image.
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The first line of the list: tv_1 to tv_4. */
    private static String line(CustomMadeActivity made) {
        android.view.View row = ((ListView) made.findViewById(R.id.listView)).getChildAt(0);
        StringBuilder texts = new StringBuilder();
        for (int id : new int[]{R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4}) {
            // A space is added only between texts, never before the first one.
            texts.append(texts.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
        }
        return texts.toString();
    }

    private static int lines(CustomMadeActivity made) {
        // Counts the adapter's entries rather than laid-out child views, so lines that are not
        // drawn yet are still counted.
        return ((ListView) made.findViewById(R.id.listView)).getAdapter().getCount();
    }

    /** A click on a ButterKnife @OnClick view; its debouncing swallows a second click until the looper runs. */
    private static void tap(Activity activity, String text) {
        click(activity, text);
        // idle(0) runs the looper so the click's posted work completes and the debounce lets the
        // next click through.
        idle(0);
    }

    private static boolean shows(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text) != null;
    }

    private static void click(Dialog dialog, String text) {
        find(dialog.getWindow().getDecorView(), text).performClick();
    }

    private static TextView find(android.view.View view, String text) {
        // contentEquals compares the CharSequence text exactly, whatever its span type.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Builds a list of custom-made orders for merchants and sends the whole list in one request. A
 * merchant list is fetched when the screen starts, or on demand from the name button, and feeds a
 * picker that sets selectTaskBook. A date popup sets month and day. The upload button first checks
 * storage permission, then takes a photo or picks one from the gallery, crops it to a 300×300
 * square in orginfile, uploads it and keeps the server's returned value in imgLogo. addOrder
 * checks these inputs and queues a TaskBookOrder in taskBookOrderList, and submitOrder sends every
 * queued order as five parallel JSON arrays, then clears the queue and the form on success.
 */
package com.fenrenix.blaze.mvvm.mine.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.fenrenix.blaze.R;
import com.fenrenix.blaze.common.http.DialogProgressCallBack;
import com.fenrenix.blaze.common.http.SimpleResultCallback;
import com.fenrenix.blaze.common.view.BottomMenuDialog;
import com.fenrenix.blaze.common.view.DeniedFilePopup;
import com.fenrenix.blaze.common.view.NoScrollListView;
import com.fenrenix.blaze.mvvm.base.BaseActivity;
import com.fenrenix.blaze.mvvm.mine.adapter.CustomMadeAdapter;
import com.fenrenix.blaze.mvvm.mine.model.TaskBook;
import com.fenrenix.blaze.mvvm.mine.model.TaskBookOrder;
import com.fenrenix.blaze.mvvm.mine.service.CreateaskbookApi;
import com.fenrenix.blaze.mvvm.mine.service.InitaskbookApi;
import com.fenrenix.blaze.mvvm.mine.service.UploadcolorApi;
import com.fenrenix.blaze.mvvm.mine.view.TaskbookPickerPopup;
import com.fenrenix.blaze.tools.FileCache;
import com.fenrenix.blaze.tools.StringUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.TimePickerPopup;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import okhttp3.Request;
import okhttp3.Response;

public class CustomMadeActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_name)
    Button btn_name;
    @BindView(R.id.btn_date)
    Button btn_date;
    @BindView(R.id.btn_upload)
    ImageButton btn_upload;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.edt_m)
    EditText edt_m;
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;


    /**
     * Merchants parsed from the last successful merchant-list response; a picker index i maps back
     * to element i of this list.
     */
    private List<TaskBook> taskBookList;
    /**
     * Orders queued by addOrder and shown in listView; submitOrder sends all of them and empties
     * the list on success.
     */
    private List<TaskBookOrder> taskBookOrderList;
    private UploadcolorApi uploadcolorApi;
    private CreateaskbookApi createaskbookApi;
    private InitaskbookApi initaskbookApi;
    /**
     * When true, the merchant-list request shows a progress dialog and opens the picker as soon as
     * the response is parsed; it starts false so the prefetch from initData runs without either.
     */
    private boolean isShow;

    private CustomMadeAdapter customMadeAdapter;


    /**
     * Value the server returned for the last uploaded color sample, read from "result"; addOrder
     * refuses to queue an order until it is set.
     */
    private String imgLogo;
    /**
     * Month is 1-based (1 to 12) and day is the day of the month, both kept as decimal strings set
     * by selectDate.
     */
    private String month;
    private String day;
    /**
     * Local path of the sample picture: the camera writes the photo here, the crop step writes its
     * output here, and this file is uploaded and previewed.
     */
    private String orginfile;
    /**
     * Store names of taskBookList in the same order, fed to the merchant picker; null until the
     * first successful merchant-list response.
     */
    private List<String> stringList;
    /**
     * Merchant chosen in the picker; its store name and seqid are copied into each queued order.
     */
    private TaskBook selectTaskBook;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_custom_made;
    }

    @Override
    protected void initData() {
        isShow=false;

        // Prefetches the merchant list so that a later tap on the name button can open the picker
        // without waiting for the network.
        loadData();

        taskBookOrderList = new ArrayList<>();
        customMadeAdapter = new CustomMadeAdapter(context, taskBookOrderList);
        listView.setAdapter(customMadeAdapter);

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        // Removes the tapped order from the queue and redraws the list, so it is left out of the
        // next submission.
        customMadeAdapter.setOnCustomMadeClickListener(taskBookOrder -> {
            taskBookOrderList.remove(taskBookOrder);
            customMadeAdapter.notifyDataSetChanged();
        });
    }


    private void loadData() {


        // Created on first use and reused for later requests; onDestroy stops it.
        if(initaskbookApi==null){
            initaskbookApi=new InitaskbookApi();
        }

        initaskbookApi.start(new SimpleResultCallback() {
            @Override
            public void onBeforeRequest(Request request) {
                super.onBeforeRequest(request);
                // Only a request started from the name button shows the progress dialog.
                if(isShow){
                    showDialog();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
                dismissDialog();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                dismissDialog();
            }

            @Override
            public void onResponse(String json) {
                super.onResponse(json);
                dismissDialog();
                try {
                    JSONObject jsonObject = JSONObject.parseObject(json);
                    String recode=jsonObject.getString("recode");
                    // "0000" is the only recode this handler treats as success; any other value
                    // leaves taskBookList and stringList as they were.
                    if("0000".equals(recode)){
                        String result=jsonObject.getString("result");
                        taskBookList=JSONArray.parseArray(result,TaskBook.class);
                        // stringList is rebuilt from scratch on each success, so names stay
                        // index-aligned with taskBookList.
                        stringList=new ArrayList<>();


                        for(TaskBook book:taskBookList){
                            stringList.add(book.getStore_name());
                        }
                        // Opens the picker only when the request was started from the name button.
                        if(isShow){
                            TaskbookPickerPopup pickerPopup=new TaskbookPickerPopup(context);
                            pickerPopup.setTaskBookList(stringList);
                            pickerPopup.setTaskbookPickerListener((name, index) -> {
                                btn_name.setText(name);
                                selectTaskBook=taskBookList.get(index);
                            });
                            new XPopup.Builder(context).
                                    enableDrag(false)
                                    .asCustom(pickerPopup).show();
                        }

                    }

                }catch (Exception e){
                    // A parse failure, for example a body that is not a JSON object, is shown as a
                    // toast with the exception message.
                    showToast("error:"+e.getMessage());
                }
            }
        });

    }


    /**
     * Counts upload taps made while storage permission is missing; it is only ever incremented, so
     * taps after the second skip the popup.
     */
    private int count=0;

    /**
     * Explanation popup for the storage request, built on the first tap without permission and
     * reused afterwards.
     */
    private BasePopupView basePopupView;
    @OnClick({R.id.btn_name, R.id.btn_date, R.id.btn_upload, R.id.btn_add,R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_name:
                // With no names loaded yet, this fetches them and sets isShow so the response
                // opens the picker, instead of showing an empty one now.
                if(stringList==null){
                    loadData();
                    isShow=true;
                    return;
                }
                TaskbookPickerPopup pickerPopup=new TaskbookPickerPopup(context);
                pickerPopup.setTaskBookList(stringList);
                // The picker reports the chosen index, which picks the matching element of
                // taskBookList because stringList was built in the same order.
                pickerPopup.setTaskbookPickerListener((name, index) -> {
                    btn_name.setText(name);
                    selectTaskBook=taskBookList.get(index);
                });
                new XPopup.Builder(context).
                        enableDrag(false)
                        .asCustom(pickerPopup).show();
                break;
            case R.id.btn_date:
                selectDate();
                break;
            case R.id.btn_upload:
                // Without storage permission the upload path asks for it first; the bottom menu is
                // opened only from the granted callback.
                if(!AndPermission.hasPermissions(context, Permission.Group.STORAGE)){
                    if(basePopupView==null){
                        basePopupView=new XPopup.Builder(context)
                                .hasShadowBg(true)
                                .isCenterHorizontal(true)
                                .offsetY(200)
                                .asCustom(new DeniedFilePopup(context));
                    }
                    // the explanation popup is shown at most twice
                    if(count<2){
                        basePopupView.show();
                    }
                    count++;
                    // Both outcomes dismiss the explanation popup; on denial a toast asks the user
                    // to allow access to photos and the camera.
                    AndPermission.with(context)
                            .runtime()
                            .permission(Permission.Group.STORAGE)
                            .rationale(new RuntimeRationale())
                            .onGranted(permissions -> {

                                if(basePopupView!=null){
                                    basePopupView.dismiss();
                                }
                                showBottom();
                            })
                            .onDenied(permissions -> {

                                if(basePopupView!=null){
                                    basePopupView.dismiss();
                                }
                                showToast("请在权限里允许可以访问照片和拍照");
                            })
                            .start();

                    return;
                }
                // Permission already held, so the choice between camera and gallery opens at once.
                showBottom();
                break;
            case R.id.btn_add:
                addOrder();
                break;
            case R.id.btn_submit:
                submitOrder();
                break;
        }
    }

    /**
     * Checks run in this order: merchant, length, whether the length is an integer, requirement
     * text, uploaded color sample, end date. Only the first failure is shown.
     */
    private void addOrder(){
        if(selectTaskBook==null){
            showToast("请选择商家");
            return;
        }
        String m=edt_m.getText().toString();
        if(isNull(m)){
            showToast("请输入米数");
            return;
        }
        if(!StringUtil.isInteger(m)){
            showToast("请输入数字");
            return;
        }
        String content=edt_content.getText().toString();
        if(isNull(content)){
            showToast("请填写定做要求");
            return;
        }
        if(isNull(imgLogo)){
            showToast("请先上传色样");
            return;
        }
        if(isNull(month)){
            showToast("请选择日期");
            return;
        }
        // The order keeps both the local picture path and the uploaded sample value, plus the
        // merchant's name and id.
        TaskBookOrder taskBookOrder=new TaskBookOrder();
        taskBookOrder.setColorTemp(imgLogo);
        taskBookOrder.setDay(day);
        taskBookOrder.setImagePath(orginfile);
        taskBookOrder.setMonth(month);
        taskBookOrder.setMadeDesc(content);
        taskBookOrder.setRollLength(m);
        taskBookOrder.setStoreName(selectTaskBook.getStore_name());
        taskBookOrder.setStoreId(selectTaskBook.getSeqid());
        taskBookOrderList.add(taskBookOrder);
        customMadeAdapter.notifyDataSetChanged();
    }

    private void submitOrder(){
        // An empty queue sends no request and only shows a toast.
        if(taskBookOrderList.size()==0){
            showToast("没有清单可以提交");
            return;
        }
        // The five lists are parallel: entry i of each comes from order i, and monthList joins
        // month and day with a bar, so March 15 becomes "3|15".
        List<Integer> sellerIdList=new ArrayList<>();
        List<String> colorStampList=new ArrayList<>();
        List<String> rollLengthList=new ArrayList<>();
        List<String> monthList=new ArrayList<>();
        List<String> madeDescList=new ArrayList<>();
        for(TaskBookOrder order:taskBookOrderList){
            sellerIdList.add(order.getStoreId());
            colorStampList.add(order.getColorTemp());
            rollLengthList.add(order.getRollLength());
            monthList.add(order.getMonth()+"|"+order.getDay());
            madeDescList.add(order.getMadeDesc());
        }

        if(createaskbookApi==null){
            createaskbookApi=new CreateaskbookApi();
        }
        // Each list is sent as a JSON array string; for example, two orders for stores 12 and 7
        // give store ids "[12,7]".
        createaskbookApi.setStore_ids(JSONArray.toJSONString(sellerIdList));
        createaskbookApi.setColor_temps(JSONArray.toJSONString(colorStampList));
        createaskbookApi.setRoll_lengths(JSONArray.toJSONString(rollLengthList));
        createaskbookApi.setEnd_months(JSONArray.toJSONString(monthList));
        createaskbookApi.setMade_descs(JSONArray.toJSONString(madeDescList));
        createaskbookApi.start(new DialogProgressCallBack(context,"正在提交...") {

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                showToast("网络错误");
            }

            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                try {
                    JSONObject jsonObject=JSONObject.parseObject(result);
                    String recode=jsonObject.getString("recode");
                    if("0000".equals(recode)){

                        showPopupView("意向订单提交成功！");
                        // On success the queue is emptied and every input goes back to its
                        // starting label or blank, so the next order needs a new merchant, length,
                        // requirement, date and upload.
                        taskBookOrderList.removeAll(taskBookOrderList);
                        customMadeAdapter.notifyDataSetChanged();
                        orginfile=null;
                        imgLogo="";
                        month="";
                        day="";
                        edt_m.setText("");
                        edt_content.setText("");
                        selectTaskBook=null;
                        btn_name.setText("请选择商家");
                        btn_date.setText("请选择日期");

                        btn_upload.setImageResource(R.mipmap.icon_upload_picbg);

                    }else{
                        // Otherwise the server's "msg" is shown in a popup and the queue is kept
                        // for another try.
                        String msg=jsonObject.getString("msg");
                        showPopupView(msg);
                    }
                }catch (Exception e){
                    showToast("error:"+e.getMessage());
                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
                showToast("服务器繁忙");
            }
        });
    }


    BottomMenuDialog bottomMenuDialog;

    /**
     * The menu offers two picture sources; each starts an activity whose result comes back to
     * onActivityResult under request code 3 (camera) or 4 (gallery).
     */
    private void showBottom() {
        bottomMenuDialog = new BottomMenuDialog.Builder(context)
                .setTitle("上传色样")
                .addMenu("拍照", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A fresh path is reserved before launch because the camera writes the
                        // full photo to this file through imageUri, and the crop step later writes
                        // its output to the same path.
                        orginfile = FileCache.getNewPicPath(context);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        // On Android 7.0 and later this is a FileProvider content uri, which the
                        // camera app needs in order to write the file.
                        imageUri = getUriForFile(
                                new File(orginfile));
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, 3);
                        bottomMenuDialog.dismiss();
                    }
                })
                .addMenu("相册", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 4);
                        bottomMenuDialog.dismiss();

                    }
                })
                .create();

        bottomMenuDialog.show();
    }

    private void selectDate(){
        // The picker opens at the current date.
        TimePickerPopup timePickerPopup=new TimePickerPopup(context)
                .setDefaultDate(Calendar.getInstance())
                .setTimePickerListener(new TimePickerListener() {
                    @Override
                    public void onTimeConfirm(Date date, View view) {
                        Calendar selectCalendar=Calendar.getInstance();
                        selectCalendar.setTime(date);
                        // Calendar.MONTH counts from 0, hence the +1: a date in March gives month
                        // "3", and with day 15 the button shows "3月15日".
                        month=""+(selectCalendar.get(Calendar.MONTH)+1);
                        day=""+selectCalendar.get(Calendar.DATE);
                        btn_date.setText(month+"月"+day+"日");
                    }

                    @Override
                    public void onTimeChanged(Date date) {

                    }
                });
        new XPopup.Builder(context)
                .asCustom(timePickerPopup)
                .show();
    }

    /**
     * Camera output uri, kept from showBottom until the camera result, where it becomes the crop
     * input.
     */
    Uri imageUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request codes form a chain: 3 (camera) and 4 (gallery) both lead to a crop that reports
        // under 5, and only 5 triggers the upload; a result other than RESULT_OK ends the chain at
        // that step.
        switch (requestCode) {
            case 5:
                if (resultCode == RESULT_OK) {
                    Upload(orginfile);
                }
                break;
            case 3:
                // 拍照
                if (resultCode == RESULT_OK) {
                    cropImageUri(imageUri, 300, 300,5);
                }
                break;
            case 4:
                // 相册
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    Cursor cursor = managedQuery(uri,
                            new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    cursor.moveToFirst();

                    // The gallery path has not set orginfile, so a new path is reserved here
                    // before the crop, which writes its output to orginfile.
                    orginfile = FileCache.getNewPicPath(context);
                    cropImageUri(uri, 300, 300,5);
                }
                break;
        }
    }

    /**
     * Sends the file at path, which callers pass as orginfile; on success the returned value
     * becomes imgLogo and the cropped picture is shown on the upload button, while any failure
     * leaves imgLogo unchanged.
     */
    private void Upload(String path) {

        File file = new File(path);

        if(uploadcolorApi==null){
            uploadcolorApi=new UploadcolorApi();
        }

        uploadcolorApi.start(new DialogProgressCallBack(context,"正在上传，请勿关闭...") {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                showPopupView("网络异常");
            }

            @Override
            public void onResponse(String result) {
                super.onResponse(result);

                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    String recode = jsonObject.getString("recode");
                    // Only recode "0000" counts as success; any other value shows the server's
                    // "msg" as a toast.
                    if ("0000".equals(recode)) {
                        imgLogo = jsonObject.getString("result");
                        showToast("上传成功");
                        Glide.with(context).load(orginfile).into(btn_upload);
                    } else {
                        String msg = jsonObject.getString("msg");
                        showToast(msg);
                    }
                } catch (Exception e) {
                    showPopupView("上传异常:" + e.getMessage());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                super.onError(response, code, e);
                showPopupView("服务器繁忙");
            }

        }, file);
    }


    /**
     * Asks a crop activity to cut the image to a 1:1 square scaled to outputX by outputY and save
     * it as JPEG into orginfile instead of returning bitmap data; orginfile must be set before the
     * call, and the result arrives under requestCode.
     */
    private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 the camera input is a content uri, so the crop activity is granted
            // read access to it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(orginfile)));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }


    /**
     * Returns the uri handed to the camera as its output target; a null file fails at once with
     * NullPointerException.
     */
    public Uri getUriForFile(File file) {
        Objects.requireNonNull(file);
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.N) {
            // Android 7.0+ needs a FileProvider uri
            return FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each API object exists only if its request was started at least once, hence the null
        // checks before stopping it.
        if(uploadcolorApi!=null){
            uploadcolorApi.stop();
        }
        if(createaskbookApi!=null){
            createaskbookApi.stop();
        }
        if(initaskbookApi!=null){
            initaskbookApi.stop();
        }
    }
}

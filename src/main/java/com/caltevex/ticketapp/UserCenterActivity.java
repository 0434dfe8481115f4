/*
 * Shows and edits the signed-in user's profile. In onStart it reads the values from the login
 * preferences, masks them for display, and records the starting sex and birthday. Sex and birthday
 * are edited on this screen with a bottom sheet and a date picker. They are posted to the server
 * through checkChangesAndExit, which compares the shown text with that starting snapshot before
 * leaving. Nickname, name and ID are edited on a separate screen, whose result comes back through
 * onActivityResult and is written to preferences and the session user. Head photos go from camera
 * or gallery through a crop step to a background upload thread.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.config.UserSession;
import com.caltevex.ticketapp.model.UserInfo;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ValidateUtils;
import com.caltevex.ticketapp.widget.DateDialog;
import com.caltevex.ticketapp.widget.DialogUtils;

import java.io.File;

/**
 * Every clickable view in the layout uses this activity as its listener and is routed by view id
 * in onClick.
 */
public class UserCenterActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleLeftText;
    private TextView titleText;
    private TextView titleRightText;

    /**
     * Target for the head image loaded from the stored URL on each refresh.
     */
    ImageView headPhotoImage;
    private TextView nickNameText;
    private TextView nameText;
    private TextView idCardText;

    TextView sexText;

    TextView birthdayText;

    private TextView emailText;
    private TextView addressManagerText;
    private TextView changePasswordText;
    private LinearLayout emailLayout;
    private LinearLayout noBindEmailLayout;
    private LinearLayout noBindPhoneLayout;
    private LinearLayout bindPhoneLayout;
    /**
     * Made visible while a profile save started by checkChangesAndExit is pending.
     */
    RelativeLayout loadingLayout;
    private TextView bindPhoneText;

    Dialog sexDialog;
    Dialog loadingDialog;

    /**
     * Source image for the crop step. It is set from photoFile for camera results (request 100) or
     * from the returned intent for gallery results (101), and read again when the crop finishes
     * (103).
     */
    private Uri photoUri;
    File photoFile;

    /**
     * Snapshots taken in refreshUserInfo and compared with the shown text in checkChangesAndExit
     * to decide whether a save is needed. originalSex ends up holding the display text, not the
     * stored code.
     */
    private String originalSex;
    private String originalBirthday;

    /**
     * Birthday string used to seed the date picker; it is refreshed from preferences in onStart
     * and from the label in saveUserInfo.
     */
    String birthday;
    private DateDialog birthdayPicker;

    /**
     * Static handle to the live activity. It is set in onCreate and cleared in onDestroy.
     */
    private static UserCenterActivity instance;

    public static UserCenterActivity getInstance() {
        return instance;
    }

    Bitmap headBitmap;

    /**
     * Request code for the edit screen. onActivityResult matches it with the literal case 1, so
     * the two must stay equal.
     */
    public static int modifyRequestCode = 1;

    /**
     * Edit mode sent to the edit screen as the "type" extra: 0 for nickname, 1 for name, 3 for ID
     * number.
     */
    int editType = 0;

    YongLeApplication app;

    /**
     * Receives messages from the head-upload work started after cropping.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new HeadUploadHandler(this);

    /**
     * Display text for sex, either 男 or 女. It keeps its previous value when the stored code holds
     * neither 1 nor 2.
     */
    String sexValue;
    private String savedSex;

    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);

        // Published before the views are built, so getInstance returns this activity from creation
        // on.
        instance = this;

        initViews();
        initListeners();
    }

    private void initViews() {
        titleLeftText = (TextView) findViewById(R.id.titleLeft);
        titleText = (TextView) findViewById(R.id.titleText);
        titleRightText = (TextView) findViewById(R.id.titleRightTextView);

        headPhotoImage = (ImageView) findViewById(R.id.iv_user_center_head_photo);
        nickNameText = (TextView) findViewById(R.id.tv_user_center_nick_name);
        nameText = (TextView) findViewById(R.id.tv_user_center_name);
        idCardText = (TextView) findViewById(R.id.tv_user_center_id);
        sexText = (TextView) findViewById(R.id.tv_user_center_sex);
        emailText = (TextView) findViewById(R.id.tv_user_center_email);
        bindPhoneText = (TextView) findViewById(R.id.tv_user_center_bindPhone);
        birthdayText = (TextView) findViewById(R.id.tv_user_center_birthday);
        addressManagerText = (TextView) findViewById(R.id.tv_user_center_consignee_address_manager);
        changePasswordText = (TextView) findViewById(R.id.tv_user_center_change_password);
        emailLayout = (LinearLayout) findViewById(R.id.ll_email);
        noBindEmailLayout = (LinearLayout) findViewById(R.id.ll_no_bind_email);
        noBindEmailLayout.setOnClickListener(this);
        bindPhoneLayout = (LinearLayout) findViewById(R.id.ll_bind_phone);
        noBindPhoneLayout = (LinearLayout) findViewById(R.id.ll_no_bind_phone);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        noBindPhoneLayout.setOnClickListener(this);
        findViewById(R.id.tv_user_center_change_shiming).setOnClickListener(this);
        nameText.setOnClickListener(this);
        // nickNameText is given this listener at the end of the method, together with nameText and
        // idCardText here, so all three open the edit screen.
        idCardText.setOnClickListener(this);

        titleRightText.setVisibility(View.GONE);
        nickNameText.setOnClickListener(this);
    }

    /**
     * Called from onStart, so returning from the edit, bind or address screens redraws every field
     * from the latest stored values.
     */
    private void refreshUserInfo() {
        titleText.setText(R.string.user_center_s);
        app = YongLeApplication.getInstance();
        preferences = app.loginPrefs;
        preferences.getBoolean("is_other_login", false);
        String headImgUrl = app.loginPrefs.getString("user_headimg_url", "");
        // Head image URLs that do not contain "http" are treated as paths relative to
        // ApiUrls.baseUrl. When no URL is stored, the image view is left untouched.
        if (!StringUtils.isEmpty(headImgUrl) && !"".equals(headImgUrl)) {
            if (!headImgUrl.contains("http")) {
                headImgUrl = ApiUrls.baseUrl + headImgUrl;
            }
            // The same placeholder drawable is used while loading, for an empty URI and on
            // failure. Results are cached in memory and on disk.
            com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_touxiang).showImageForEmptyUri(R.drawable.icon_touxiang).showImageOnFail(R.drawable.icon_touxiang).cacheInMemory(true).cacheOnDisk(true).build();
            imageLoader.displayImage(headImgUrl, headPhotoImage, options);
        }
        String nickname = preferences.getString("user_nickname", "");
        String truename = preferences.getString("user_truename", "");
        String userCard = preferences.getString("user_card", "");
        savedSex = preferences.getString("user_sex", "");
        originalSex = preferences.getString("user_sex", "");
        originalBirthday = preferences.getString("user_birthday", "");
        String userBirthDay = preferences.getString("user_birthday", "");
        if (!"".equals(nickname) && !StringUtils.isEmpty(nickname)) {
            nickNameText.setText(nickname);
            nickNameText.setTextColor(Color.BLACK);
        }
        if (!StringUtils.isEmpty(truename) && !"".equals(truename)) {
            nameText.setTextColor(Color.BLACK);
            // The name is masked by replacing its first character with a star, e.g. "ABC" becomes
            // "*BC".
            String lastName = truename.substring(1);
            nameText.setText("*" + lastName);
        }
        if (!StringUtils.isEmpty(userCard) && !"".equals(userCard)) {
            idCardText.setTextColor(Color.BLACK);
            // The ID keeps its first three and last three characters around twelve stars, e.g.
            // "123456789012345678" becomes "123************678".
            String frontPart = userCard.substring(0, 3);
            String appendPart = userCard.substring(userCard.length() - 3);
            idCardText.setText(frontPart + "************" + appendPart);
        }
        // The stored code is matched with contains, so "1" shows 男 and "2" shows 女. Any other
        // value leaves the label as laid out.
        if (savedSex.contains("1")) {
            sexValue = "男";
            sexText.setTextColor(Color.BLACK);
            sexText.setText(sexValue);
        } else if (savedSex.contains("2")) {
            sexValue = "女";
            sexText.setText(sexValue);
            sexText.setTextColor(Color.BLACK);
        }
        // The snapshot is replaced with the display text so that it can be compared directly with
        // sexText in checkChangesAndExit.
        originalSex = sexValue;
        if (!"".equals(userBirthDay) && !StringUtils.isEmpty(userBirthDay)) {
            birthdayText.setText(userBirthDay);
            birthdayText.setTextColor(Color.BLACK);
        }
        birthday = userBirthDay;
        email = preferences.getString("user_email", "");
        // A stored email equal to the bind prompt text is treated as no email, so the unbound
        // layout is shown.
        if ("点击绑定邮箱".equals(email)) {
            email = null;
        }
        if (!"".equals(email) && !StringUtils.isEmpty(email) && ValidateUtils.isEmail(email)) {
            // The email keeps only the first and last characters of the part before @ around six
            // stars. For example, the local part "abcd" is shown as "a******d", followed by "@"
            // and the domain.
            String[] splitUserName = email.split("@");
            String frontPart = splitUserName[0].substring(0, 1);
            String appendPart = splitUserName[0].substring(splitUserName[0].length() - 1);
            emailText.setText(frontPart + "******" + appendPart + "@" + splitUserName[1]);
            noBindEmailLayout.setVisibility(View.GONE);
            emailLayout.setVisibility(View.VISIBLE);
        } else {
            emailLayout.setVisibility(View.GONE);
            noBindEmailLayout.setVisibility(View.VISIBLE);
        }

        String phone = preferences.getString("user_phone", "");
        // With no phone, the unbound row is shown and acts as the entry point to
        // ThirdBindPhoneActivity.
        if (phone.equals("") || StringUtils.isEmpty(phone)) {
            bindPhoneText.setText("未绑定");
            bindPhoneLayout.setVisibility(View.GONE);
            noBindPhoneLayout.setVisibility(View.VISIBLE);
        } else {
            // The phone keeps the first three characters and everything from index 7 on; an
            // 11-digit number 13812345678 becomes 138****5678.
            String frontPart = phone.substring(0, 3);
            String appendPart = phone.substring(7);
            bindPhoneText.setText(frontPart + "****" + appendPart);
            bindPhoneLayout.setVisibility(View.VISIBLE);
            noBindPhoneLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        refreshUserInfo();
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points here, so a newer instance created before
        // this one is destroyed keeps its handle.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initListeners() {
        // Registers a PickerSelectListener through setChoiceListener; what it handles is decided
        // by code outside this class.
        setChoiceListener(new PickerSelectListener(this));
        titleLeftText.setOnClickListener(this);
        headPhotoImage.setOnClickListener(this);
        sexText.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        addressManagerText.setOnClickListener(this);
        changePasswordText.setOnClickListener(this);
    }

    /**
     * Each of the four checks runs on its own, and every one that holds calls saveUserInfo. If
     * both sex and birthday changed, two requests are sent, each with both values. The screen is
     * then closed through onBackPressed whether or not a save was started. Example: originalSex
     * "男" and label "女" satisfy the second check.
     */
    public void checkChangesAndExit() {
        String currentSex = sexText.getText().toString().trim();
        // An empty snapshot with a non-empty label means a value was chosen for the first time.
        if (StringUtils.isEmpty(originalSex) && !StringUtils.isEmpty(currentSex)) {
            loadingLayout.setVisibility(View.VISIBLE);
            saveUserInfo();
        }

        if (!StringUtils.isEmpty(originalSex) && !originalSex.equals(currentSex)) {
            loadingLayout.setVisibility(View.VISIBLE);
            saveUserInfo();
        }

        String currentBirthday = birthdayText.getText().toString().trim();
        if (StringUtils.isEmpty(originalBirthday) && !StringUtils.isEmpty(currentBirthday)) {
            loadingLayout.setVisibility(View.VISIBLE);
            saveUserInfo();
        }

        if (!StringUtils.isEmpty(originalBirthday) && !originalBirthday.equals(currentBirthday)) {
            saveUserInfo();
            loadingLayout.setVisibility(View.VISIBLE);
        }

        // Closes the screen while any save request started above is still running.
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeft:
                checkChangesAndExit();
                break;
            // Hides the nickname, name and ID rows, then saves sex and birthday at once, without
            // the change checks.
            case R.id.titleRightTextView:
                MobclickAgent.onEvent(this, "gerenzhongxin_bianji");
                hideEditableFields();

                MobclickAgent.onEvent(this, "gerenzhongxin_baocun");
                saveUserInfo();
                break;
            case R.id.tv_user_center_nick_name:
                Intent nicknameIntent = new Intent(this, NewModifyImformationActiviy.class);
                nicknameIntent.putExtra("textTitle", "修改昵称");
                // Each edit intent carries the current stored value as "Information". The edit
                // screen returns the new value and type to onActivityResult.
                editType = 0;
                nicknameIntent.putExtra("type", editType);
                nicknameIntent.putExtra("Information", preferences.getString("user_nickname", ""));
                startActivityForResult(nicknameIntent, modifyRequestCode);
                break;
            case R.id.tv_user_center_name:
                Intent nameIntent = new Intent(this, NewModifyImformationActiviy.class);
                nameIntent.putExtra("textTitle", "修改姓名");
                editType = 1;
                nameIntent.putExtra("type", editType);
                nameIntent.putExtra("Information", preferences.getString("user_truename", ""));
                startActivityForResult(nameIntent, modifyRequestCode);
                break;
            case R.id.tv_user_center_id:
                Intent idIntent = new Intent(this, NewModifyImformationActiviy.class);
                idIntent.putExtra("textTitle", "修改身份证号");
                editType = 3;
                idIntent.putExtra("type", editType);
                idIntent.putExtra("Information", preferences.getString("user_card", ""));
                startActivityForResult(idIntent, modifyRequestCode);
                break;
            case R.id.tv_user_center_sex:
                MobclickAgent.onEvent(this, "gerenzhongxin_xingbie");
                showSexDialog();
                break;
            case R.id.tv_user_center_birthday:
                showBirthdayPicker();
                break;

            case R.id.iv_user_center_head_photo:
                showPhotoDialog();
                break;
            case R.id.tv_user_center_change_password:
                MobclickAgent.onEvent(this, "gerenzhongxin_xiugaimima");
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.ll_no_bind_email:// 绑定邮箱
                MobclickAgent.onEvent(this, "gerenzhongxin_bangdingyouxiang");
                Intent bind = new Intent(this, BindEmailActivity.class);
                startActivity(bind);
                break;
            case R.id.tv_user_center_consignee_address_manager:
                MobclickAgent.onEvent(this, "my_address");
                startActivity(new Intent(this, AddressListActivity.class));
                break;
            case R.id.ll_no_bind_phone:
                startActivity(new Intent(this, ThirdBindPhoneActivity.class));
                break;
            case R.id.tv_user_center_change_shiming:
                MobclickAgent.onEvent(this, "gerenzhongxin_changyonggoupiaorenguanli");
                startActivity(new Intent(this, CardIDListActivity.class));
                break;
            default:
                break;
        }
    }

    private void showPhotoDialog() {
        // A new bottom-aligned, full-width sheet is built on every tap. Its first two rows are
        // relabelled for camera and gallery, and each listener gets the dialog so it can dismiss
        // it.
        Dialog photoDialog = new Dialog(this, R.style.ListDialog);
        photoDialog.setContentView(R.layout.dialog_user_center);
        photoDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        photoDialog.getWindow().setGravity(Gravity.BOTTOM);
        photoDialog.show();

        TextView takePhotoText = (TextView) photoDialog.findViewById(R.id.tv_dialog_user_center_one);
        takePhotoText.setText("拍照");
        TextView pickPhotoText = (TextView) photoDialog.findViewById(R.id.tv_dialog_user_center_two);
        pickPhotoText.setText("从相册选择");
        takePhotoText.setOnClickListener(new CameraPickClickListener(this, photoDialog));
        pickPhotoText.setOnClickListener(new GalleryPickClickListener(this, photoDialog));
        photoDialog.findViewById(R.id.tv_dialog_user_center_cancel).setOnClickListener(new DismissClickListener6(this, photoDialog));
    }

    private void showSexDialog() {
        // Reuses the shared bottom-sheet layout. The dialog is kept in a field so the listeners
        // can reach it through the activity.
        sexDialog = new Dialog(this, R.style.ListDialog);
        sexDialog.setContentView(R.layout.dialog_user_center);
        sexDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        sexDialog.getWindow().setGravity(Gravity.BOTTOM);
        sexDialog.show();
        sexDialog.findViewById(R.id.tv_dialog_user_center_one).setOnClickListener(new MaleClickListener(this));
        sexDialog.findViewById(R.id.tv_dialog_user_center_two).setOnClickListener(new FemaleClickListener(this));
        sexDialog.findViewById(R.id.tv_dialog_user_center_cancel).setOnClickListener(new DismissSheetClickListener(this));
    }

    private void showBirthdayPicker() {
        // The picker is created once and reused; each time it opens it is seeded with the current
        // birthday string.
        if (birthdayPicker == null) {
            birthdayPicker = new DateDialog(this);
            birthdayPicker.setOnDateSelectedListener(new CityPickListener(this));
        }

        birthdayPicker.setInitialDate(birthday);
        birthdayPicker.setGravityAndShow(Gravity.BOTTOM);
    }

    private void hideEditableFields() {
        nickNameText.setVisibility(View.GONE);
        nameText.setVisibility(View.GONE);
        idCardText.setVisibility(View.GONE);
    }

    /**
     * Reads the shown labels rather than stored values, so the request carries whatever the user
     * picked on this screen. birthDay is always sent, even when empty.
     */
    private void saveUserInfo() {
        sexValue = sexText.getText().toString().trim();
        birthday = birthdayText.getText().toString().trim();
        // A fresh parameter set is built on each call, so repeated saves do not stack duplicate
        // fields.
        requestParams = new com.lidroid.xutils.http.RequestParams();
        SharedPreferences.Editor editor = app.loginPrefs.edit();
        // Text with 男 is stored and sent as 1, text with 女 as 2; otherwise sex is not sent.
        // Preferences are committed before the server replies.
        if (sexValue.contains("男")) {
            requestParams.addBodyParameter("sex", "1");
            editor.putString("user_sex", "1");
            editor.commit();
        } else if (sexValue.contains("女")) {
            requestParams.addBodyParameter("sex", "2");
            editor.putString("user_sex", "2");
            editor.commit();
        }
        requestParams.addBodyParameter("birthDay", birthday);
        submitUserInfo(requestParams);
    }

    com.lidroid.xutils.http.RequestParams requestParams;

    /**
     * Posts the parameters to the update-customer URL with a progress dialog; BirthdaySaveCallback
     * handles the reply.
     */
    void submitUserInfo(com.lidroid.xutils.http.RequestParams requestParams) {
        HttpManager.postWithDialog(this, ApiUrls.updateCustomerMessageUrl, requestParams, new BirthdaySaveCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String newInfo = data.getStringExtra("information");
                    // The returned type decides which field is updated. A missing type gives 1000,
                    // which matches no case in updateUserInfo, so only the session and preferences
                    // are rewritten unchanged.
                    int editType = data.getIntExtra("type", 1000);
                    updateUserInfo(newInfo, editType);
                    break;
                case 100:
                    // The camera result is read from photoFile, which has to be set before the
                    // capture screen returns.
                    photoUri = Uri.fromFile(photoFile);
                    BitmapUtil.startCrop(this, photoUri, 103);
                    break;
                case 101:
                    if (data != null) {
                        photoUri = data.getData();
                        BitmapUtil.startCrop(this, photoUri, 103);
                    }
                    break;
                case 103:
                    // The cropped image is read back from photoUri. A progress dialog stays up
                    // while HeadUploadThread runs.
                    headBitmap = BitmapUtil.getBitmapFromUri(photoUri, this);
                    loadingDialog = DialogUtils.createProgressDialog(this);
                    loadingDialog.show();
                    new HeadUploadThread(this).start();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Writes the new value to preferences, the session user and the label in one pass. A new
     * UserInfo is created when the session has none, then stored back. Finally, the My fragment is
     * refreshed if it exists.
     */
    private void updateUserInfo(String newInfo, int editType) {
        SharedPreferences.Editor editor = app.loginPrefs.edit();
        UserInfo user = UserSession.getUser();
        if (user == null) {
            user = new UserInfo();
        }

        switch (editType) {
            case 0:
                editor.putString("user_nickname", newInfo);
                user.setNickName(newInfo);
                nickNameText.setText(newInfo);
                break;
            case 1:
                editor.putString("user_truename", newInfo);
                user.setTruename(newInfo);
                // The same masking as on refresh is applied. An empty value is shown as is.
                nameText.setText(StringUtils.isEmpty(newInfo) ? newInfo : "*" + newInfo.substring(1));
                break;
            case 3:
                editor.putString("user_card", newInfo);
                user.setCard(newInfo);
                String frontPart = newInfo.substring(0, 3);
                String appendPart = newInfo.substring(newInfo.length() - 3);
                idCardText.setText(frontPart + "************" + appendPart);
                break;
            default:
                break;
        }
        editor.commit();
        UserSession.setUser(user);

        if (FragmentMy.getInstance() != null) {
            FragmentMy.getInstance().changeUserInfo();
        }
    }

    /**
     * Holds the last decoded head image for the upload thread and handler to use.
     */
    public Bitmap getHeadBitmap() {
        return headBitmap;
    }

    public void setHeadBitmap(Bitmap headBitmap) {
        // A null argument is ignored, so the last image is kept.
        if (headBitmap != null) {
            this.headBitmap = headBitmap;
        }
    }

    /**
     * Returns the installed versionName, or an empty string when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    private String email = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled, so a held key does not trigger repeated saves.
        // Returning true consumes it, because checkChangesAndExit already calls onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            checkChangesAndExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

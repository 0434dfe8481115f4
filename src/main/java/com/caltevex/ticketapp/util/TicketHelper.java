/*
 * Gathers ticket-screen helpers built on ProductDetail data and the signed-in user's id. They
 * cover dialogs for seat orders, rush groups and the login prompt, launchers that open
 * InfoActivity with text or a URL, and the advert request whose reply AdvertClickCallback turns
 * into a screen. The countdown methods take a remaining time in milliseconds and split it into
 * whole days plus a wrapped HH:mm:ss clock. The class keeps no state, and a custom id of 0 means
 * nobody is signed in.
 */
package com.caltevex.ticketapp.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.caltevex.ticketapp.InfoActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.YongLeApplication;
import com.caltevex.ticketapp.model.GroupTimeInfo;
import com.caltevex.ticketapp.model.ProductDetail;
import com.caltevex.ticketapp.model.RushOrderInfo;
import com.caltevex.ticketapp.model.TicketTimeGroup;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.widget.GroupDialog;
import com.caltevex.ticketapp.widget.MyFontTextView;
import com.caltevex.ticketapp.widget.SeatSelectDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

public class TicketHelper {

    public static SeatSelectDialog showUserOrderDialog(Context context, ProductDetail detail) {
        SeatSelectDialog seatDialog = null;
        // Returns null without showing anything when the detail, its rush data or the order group
        // list is missing; otherwise the returned dialog is already loaded and visible.
        if (detail != null && detail.getRobseatdata() != null && detail.getRobseatdata().getUserOrderGroupList() != null) {
            seatDialog = new SeatSelectDialog(context);
            seatDialog.loadSeats(context, detail, detail.getRobseatdata().getUserOrderGroupList());
            seatDialog.show();
        }
        return seatDialog;
    }

    public static void showRushSeatDialog(Context context, ProductDetail detail) {
        // The dialog is always created but is shown only when the rush seat map has a date. It is
        // shown before its group info is set, and the start-time list may be null when the rush
        // data has no group list.
        GroupDialog seatDialog = new GroupDialog(context);
        if (detail != null && detail.getRobseatdata() != null && detail.getRobseatdata().getRushSeatMap() != null && detail.getRobseatdata().getRushSeatMap().getQzbdate() != null) {
            seatDialog.showAtGravity(Gravity.CENTER);
            seatDialog.setGroupInfo(new TicketTimeGroup(detail.getRobseatdata().getRushSeatMap().getQzbdate(), extractStartTimes(detail.getRobseatdata())));
        }
    }


    public static void loadAdvertisement(Context context, int seatType) {
        // Sends a GET with no parameters; AdvertClickCallback handles the reply and uses the seat
        // type for the advert screen's title.
        HttpManager.get(ApiUrls.explainOneUrl, null, new AdvertClickCallback(context, seatType));
    }

    public static void showTicketInfo(Context context) {
        // The saved invoice text is passed as plain text, unlike the link launchers below, which
        // also set isUrl.
        String invoiceInfo = InvoiceInfoHelper.getSavedInvoiceInfo(context);
        if (!StringUtils.isEmpty(invoiceInfo)) {
            Intent intent = new Intent(context, InfoActivity.class);
            intent.putExtra("info", invoiceInfo);
            intent.putExtra("title", "发票说明");
            context.startActivity(intent);
        }
    }

    public static void showRefundInsurance(Context context, String url) {
        if (!StringUtils.isEmpty(url)) {
            Intent intent = new Intent(context, InfoActivity.class);
            intent.putExtra("info", url);
            intent.putExtra("isUrl", true);
            intent.putExtra("title", "退票保险说明");
            context.startActivity(intent);
        }
    }


    public static void showUserAgreement(Context context, String url) {
        if (!StringUtils.isEmpty(url)) {
            Intent intent = new Intent(context, InfoActivity.class);
            intent.putExtra("info", url);
            intent.putExtra("isUrl", true);
            intent.putExtra("title", "永乐票务用户服务协议说明");
            context.startActivity(intent);
        }
    }

    /** A signed-in user (custom id other than 0). */
    public static boolean isMemberUser(Context context) {
        return YongLeApplication.getAppInstance().getUserCustomId() != 0;
    }

    /** Opens the link in the in-app page viewer; nothing opens for an empty link. */
    public static void openLink(Context context, String url) {
        if (!StringUtils.isEmpty(url)) {
            Intent intent = new Intent(context, InfoActivity.class);
            intent.putExtra("info", url);
            intent.putExtra("isUrl", true);
            context.startActivity(intent);
        }
    }

    /**
     * Returns true at once for a signed-in user. Otherwise it shows a login prompt and returns
     * false, so the caller can stop the rush action.
     */
    public static boolean checkLoginBeforeRush(Context context) {
        if (YongLeApplication.getAppInstance().getUserCustomId() == 0) {
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            // The dialog is shown before its window content is replaced, because AlertDialog
            // installs its own layout when first shown and would overwrite a view set earlier.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.delete_dialog);
            MyFontTextView titleText = (MyFontTextView) window.findViewById(R.id.tv_title);
            titleText.setText("抢座即将开始，请及时登录\n以免错过抢座时间");
            ((TextView) window.findViewById(R.id.tv_dialog_ok)).setText(" 去登录  ");
            ((TextView) window.findViewById(R.id.tv_dialog_cancle)).setText("我就看看");
            // The OK button cancels the dialog and opens login, while the cancel button and the
            // close icon only cancel the dialog.
            window.findViewById(R.id.tv_dialog_ok).setOnClickListener(new LoginDialogClickListener(dialog, context));
            window.findViewById(R.id.tv_dialog_cancle).setOnClickListener(new DialogCancelClickListener(dialog));
            window.findViewById(R.id.iv_close_dialog).setOnClickListener(new DialogCloseClickListener(dialog));
            return false;
        }
        return true;
    }

    @SuppressLint("SimpleDateFormat")
    public static long parseDateTime(String dateString) {
        // Parses yyyy-MM-dd HH:mm:ss as UTC+8 wall time into epoch milliseconds. A null or
        // unparseable string gives 0, so the result cannot tell a failure from the epoch itself.
        long date = 0;
        if (dateString != null) {
            SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            mFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            try {
                date = mFormat.parse(dateString).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    @SuppressLint("SimpleDateFormat")
    public static void showCountdown(long countdown, TextView countdownText) {
        // Whole days come from integer division by 86,400,000 ms. The remainder is shown by
        // formatting the same count as a GMT clock time, so hours wrap at 24. For 90,061,000 ms,
        // days is 1 and the clock reads 01:01:01.
        int days = (int) (countdown / 1000 / 60 / 60 / 24);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String clockText = formatter.format(countdown);
        String[] time = clockText.split(":");
        StringBuffer timeStyle = new StringBuffer();
        // The day part is left out when less than one whole day remains.
        if (days > 0) {
            timeStyle.append("距抢票开始还剩:").append(days + "天").append(time[0]).append("小时").append(time[1]).append("分").append(time[2]).append("秒");
        } else {
            timeStyle.append("距抢票开始还剩:").append(time[0]).append("小时").append(time[1]).append("分").append(time[2]).append("秒");
        }
        countdownText.setText(timeStyle.toString());
    }

    @SuppressLint("SimpleDateFormat")
    public static void showCountdownWithPrefix(long countdown, TextView countdownText, String prefixText) {
        // Uses the same split as showCountdown, with the caller's prefix in place of the fixed
        // rush-start label.
        int days = (int) (countdown / 1000 / 60 / 60 / 24);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String clockText = formatter.format(countdown);
        String[] time = clockText.split(":");
        StringBuffer timeStyle = new StringBuffer();
        if (days > 0) {
            timeStyle.append(prefixText).append(days + "天").append(time[0]).append("小时").append(time[1]).append("分").append(time[2]).append("秒");
        } else {
            timeStyle.append(prefixText).append(time[0]).append("小时").append(time[1]).append("分").append(time[2]).append("秒");
        }
        countdownText.setText(timeStyle.toString());
    }

    public static String getOrderStatusText(int seatType) {
        // Values outside 1 to 8, including 0, keep this default, which is also the label for 1; 3
        // and 4 share one label, and 5 to 8 share another.
        String seatStatus = "等待先付";
        switch (seatType) {
            case 1:
                seatStatus = "等待先付";
                break;
            case 2:
                seatStatus = "先付进行中";
                break;
            case 3:
                seatStatus = "等待抢座";
                break;
            case 4:
                seatStatus = "等待抢座";
                break;
            case 5:
                seatStatus = "抢座中";
                break;
            case 6:
            case 7:
            case 8:
                seatStatus = "抢座中";
                break;
        }
        return seatStatus;
    }

    @SuppressLint("SimpleDateFormat")
    public static void showStatusCountdown(long countdown, int seatType, TextView countdownText) {
        // Builds the same day-and-clock text as showCountdown, then picks a label by seat type.
        int days = (int) (countdown / 1000 / 60 / 60 / 24);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String clockText = formatter.format(countdown);
        String[] time = clockText.split(":");
        StringBuffer timeStyle = new StringBuffer();
        if (days > 0) {
            timeStyle.append(days + "天").append(time[0]).append("小时").append(time[1]).append("分").append(time[2]).append("秒");
        } else {
            timeStyle.append(time[0]).append("小时").append(time[1]).append("分").append(time[2]).append("秒");
        }
        String text = "";
        switch (seatType) {
            case 1:
                // For type 1 with at least a day left, the label reads as a start time rather than
                // a time remaining.
                if (days > 0) {
                    text = "先付开始时间:\t" + timeStyle.toString();
                } else {
                    text = "距先付开始还有:\t" + timeStyle.toString();
                }
                break;
            case 2:
                text = "距先付结束还有:\t" + timeStyle.toString();
                break;
            case 4:
                text = "距抢座开始还有:\t" + timeStyle.toString();
                break;
            case 8:
                text = "距先付先抢结束还有:\t" + timeStyle.toString();
                break;
            case 5:
            case 7:
                text = "距您进场抢座开始:\t" + timeStyle.toString();
                break;
            case 9:
                text = "先付正在火热进行中...";
                break;
        }
        // Type 9 shows a fixed message and ignores the countdown; types 3 and 6, and any unlisted
        // value, leave the text empty and so clear the view.
        countdownText.setText(text);
    }


    public static ArrayList<String> extractStartTimes(RushOrderInfo data) {
        // Returns null when the rush data or its group list is missing and an empty list for an
        // empty array; otherwise it returns the start times in array order.
        if (data != null && data.getGroupTimeList() != null) {
            ArrayList<String> times = new ArrayList<String>();
            GroupTimeInfo[] groups = data.getGroupTimeList();
            for (GroupTimeInfo group : groups) {
                times.add(group.getStarttime());
            }
            return times;
        }
        return null;
    }
}

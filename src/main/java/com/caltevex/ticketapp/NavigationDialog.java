/*
 * Dialog that lists route stations between a start and an end address. setData must be called
 * before the dialog is first shown, because onCreate copies the two addresses and the station list
 * into the views only once. showAtGravity places the window and shows it, and either the exit
 * button or a touch outside cancels the dialog.
 */
package com.caltevex.ticketapp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class NavigationDialog extends Dialog implements
        View.OnClickListener {

    private Context context;
    private TextView startAddressView;
    private TextView endAddressView;
    private ListView listView;


    //文字
    String startAddress;
    String endAddress;
    List<String> stationList;

    public void showAtGravity(int gravity) {
        this.getWindow().setGravity(gravity);
        this.show();
    }

    /**
     * Data set after the first show is stored but not pushed into the views, since only onCreate
     * reads these fields.
     */
    public void setData(String startAddress, String endAddress, List<String> stationList) {
        this.startAddress = startAddress;
        this.endAddress = endAddress;
        this.stationList = stationList;

        Log.i("XXX", "data ==>> " + this.stationList);
    }

    public NavigationDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // Touches outside the window cancel the dialog, the same as the exit button.
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.nav_dialog);

        findViewById(R.id.nav_dialog_exit).setOnClickListener(this);
        startAddressView = (TextView) findViewById(R.id.tv_staddress);
        endAddressView = (TextView) findViewById(R.id.tv_endflim);
        listView = (ListView) findViewById(R.id.list);

        startAddressView.setText(startAddress);
        endAddressView.setText(endAddress);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                stationList);
        listView.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_dialog_exit:
                this.cancel();
                break;

            default:
                break;
        }
    }

}

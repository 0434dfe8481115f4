/*
 * Shows customer account details as labelled lines for each CustomerInfo: name, integral,
 * nickname, wallet balance and email. addUserInfos appends a non-null array and refreshes; getView
 * inflates item_userinfo_list with the stored Context and recycles rows through the
 * UserInfoViewHolder tag.
 */
package com.caltevex.ticketapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.CustomerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserInfoAdapter extends BaseAdapter {

	private Context context;
    LayoutInflater inflater = null;
	private List<CustomerInfo> userInfos = new ArrayList<CustomerInfo>();

	public UserInfoAdapter(Context context) {
		this.context = context;
	}

	public void addUserInfos(CustomerInfo[] info) {
        if (info != null) {
            Collections.addAll(this.userInfos, info);
            notifyDataSetChanged();
        }
	}

	@Override
	public int getCount() {
		return userInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike most adapters here, this returns the CustomerInfo itself.
		return userInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Replaced by the tagged holder on recycled rows.
		UserInfoViewHolder holder = new UserInfoViewHolder();
        if (convertView == null) {
        	inflater = LayoutInflater.from(context);
        	convertView = inflater.inflate(R.layout.item_userinfo_list, null);

			holder.nameView = (TextView) convertView.findViewById(R.id.txtName);
			holder.integralView = (TextView) convertView.findViewById(R.id.txtIntegral);
			holder.nicknameView = (TextView) convertView.findViewById(R.id.txtNickname);
			holder.emailView = (TextView) convertView.findViewById(R.id.txtEmail);
			holder.walletView = (TextView) convertView.findViewById(R.id.txtWallet);

            convertView.setTag(holder);
		} else {
			holder = (UserInfoViewHolder) convertView.getTag();
		}
        CustomerInfo userInfo = userInfos.get(position);
		// A null field, or a negative integral, clears that line's text.
		if (userInfo.getTruename() != null) {
			// Each branch sets text, so a recycled row never keeps an earlier customer's line.
			holder.nameView.setText("用户名：" + userInfo.getTruename());
		} else {
			holder.nameView.setText("");
		}
		// Zero still shows, so a value of 0 prints the label followed by 0.
		if (userInfo.getIntegral() >= 0) {
			// The full-width space pads the two-character labels to the width of the
			// three-character one so the values line up.
			holder.integralView.setText("积　分：" + userInfo.getIntegral());
		} else {
			holder.integralView.setText("");
		}
		if (userInfo.getNickname() != null) {
			holder.nicknameView.setText("昵　称：" + userInfo.getNickname());
		} else {
			holder.nicknameView.setText("");
		}
		if (userInfo.getWallet_balance() != null) {
			// The balance is joined by string concatenation, so its toString form is shown.
			holder.walletView.setText("电子钱包：" + userInfo.getWallet_balance());
		} else {
			holder.walletView.setText("");
		}
		if (userInfo.getEmail() != null) {
        	holder.emailView.setText("邮　箱：" + userInfo.getEmail());
		} else {
			holder.emailView.setText("");
		}
		return convertView;
	}

    class UserInfoViewHolder {
		TextView nameView;
		TextView integralView;
		TextView nicknameView;
		TextView emailView;
		TextView walletView;
	}
}

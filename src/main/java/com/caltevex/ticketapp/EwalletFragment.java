/*
 * Shows the e-wallet balance and opens the recharge screen. Once the view exists, it binds the
 * balance label and the recharge button, then fills the label from the balance held by the
 * EWalletActivity instance. setSurplus can be called again later to update the label.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class EwalletFragment extends Fragment implements View.OnClickListener{

	private Button rechargeButton;
	private TextView surplusText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_my_wallet, container, false);
	}
	
	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
		loadSurplus();
	}

	private void bindViews(final View view){
		rechargeButton = (Button)view.findViewById(R.id.btn_e_wallet_recharge);
		surplusText = (TextView)view.findViewById(R.id.tv_e_wallet_surplus_money);
		
		rechargeButton.setOnClickListener(this);
	}
	
	private void loadSurplus(){
		setSurplus(EWalletActivity.getInstance().getSurplus());
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()){
		case R.id.btn_e_wallet_recharge:
			startActivity(new Intent(getActivity(), EWalletRechargeActivity.class));
			getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * The label uses Java's default text for a double, so 10 shows as "10.0" and 12.5 as "12.5".
	 * It must run after bindViews, or surplusText is still null.
	 */
	public void setSurplus(double money){
		surplusText.setText(money+"");
	}
	
}

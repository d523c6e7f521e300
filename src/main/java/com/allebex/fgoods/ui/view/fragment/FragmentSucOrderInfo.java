/*
 * Shows a list of order rows through SucOrderAdapter. The rows come from the constructor or from
 * setOrderList, and onResume binds the adapter each time. The adapter is created only once, with
 * the list held at that moment, so a later setOrderList does not reach it.
 */
package com.allebex.fgoods.ui.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.base.FragmentBase;
import com.allebex.fgoods.common.constants.ResultCodes;
import com.allebex.fgoods.ui.adapter.SucOrderAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The lint warning is suppressed for the list constructor. A fragment recreated by the system goes
 * through the no-argument constructor and starts with an empty list.
 */
@SuppressLint("ValidFragment")
public class FragmentSucOrderInfo extends FragmentBase implements ResultCodes {

	private ListView listView;
	private List<Map<String, String>> orderList;
	private SucOrderAdapter adapter;

	public FragmentSucOrderInfo()
	{
		this.orderList=new ArrayList<Map<String, String>>();
	}

	/**
	 * 带参数的构建方法
	 * @param list
	 */
	public FragmentSucOrderInfo(List<Map<String, String>> list)
	{
		this.orderList=list;
	}
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_buyer_suc_orderinfo, container, false);
		listView = (ListView) view.findViewById(R.id.buyer_suc_listview);


		return view;
	}
	public void setOrderList(List<Map<String, String>> list)
	{
		this.orderList=list;
	}

	private void initialize() {

	}

	@Override
	protected void onSessionReady() {

	}
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onResume() {
		super.onResume();
		bindAdapter();
	}

	private void bindAdapter() {
		if (adapter == null)
			adapter = new SucOrderAdapter(getActivity(),  orderList);
		// Rebinding on each resume needs listView from onCreateView, which runs before onResume.
		listView.setAdapter(adapter);

	}

}

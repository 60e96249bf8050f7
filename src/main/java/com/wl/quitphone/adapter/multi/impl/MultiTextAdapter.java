package com.wl.quitphone.adapter.multi.impl;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.wl.quitphone.adapter.text.provider.TextPinnedTitleProvider;
import com.wl.quitphone.adapter.text.provider.TextSimpleProvider;
import com.wl.quitphone.bean.multi.text.MultiText;
import com.wl.quitphone.bean.multi.text.TextPinnedTitle;
import com.wl.quitphone.bean.multi.text.TextSimple;

import java.util.List;

/**
 * Mixes title rows and app rows in one list. Each item class maps to a fixed view type that a
 * registered provider declares.
 */
public class MultiTextAdapter extends MultipleItemRvAdapter<MultiText, BaseViewHolder> {

	private TextPinnedTitleProvider pinnedProvider;
	private TextSimpleProvider simpleProvider;

	/**
	 * The providers must exist before finishInitialize(), because registerItemProvider() registers
	 * these two fields.
	 */
	public MultiTextAdapter(List<MultiText> data) {
		super(data);
		pinnedProvider = new TextPinnedTitleProvider();
		simpleProvider = new TextSimpleProvider();
		finishInitialize();
	}

	@Override
	protected int getViewType(MultiText item) {
		// 0 and 1 must stay equal to TextPinnedTitleProvider and TextSimpleProvider viewType().
		if(item instanceof TextPinnedTitle){
			return 0;
		}else if(item instanceof TextSimple){
			return 1;
		}

		return -1;
	}

	/**
	 * Rebinds every row so the highlight follows the new keyword.
	 */
	public void setKeyword(String keyword) {
		simpleProvider.setKeyword(keyword);
		notifyDataSetChanged();
	}

	@Override
	public void registerItemProvider() {
		mProviderDelegate.registerProvider(pinnedProvider);
		mProviderDelegate.registerProvider(simpleProvider);
	}

}

/*
 * Displays a mixed list of MultiText items, drawing title rows and app rows with two providers.
 * getItemType maps each item to a view type by its class, and the base adapter uses that type to
 * pick the registered provider whose getItemViewType matches. setKeyword hands a search keyword to
 * the app-row provider and then redraws every row.
 */
package com.wl.quitphone.adapter.multi.impl;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.wl.quitphone.adapter.text.provider.TextPinnedTitleProvider;
import com.wl.quitphone.adapter.text.provider.TextSimpleProvider;
import com.wl.quitphone.bean.multi.text.MultiText;
import com.wl.quitphone.bean.multi.text.TextPinnedTitle;
import com.wl.quitphone.bean.multi.text.TextSimple;

import java.util.List;

public class MultiTextAdapter extends BaseProviderMultiAdapter<MultiText> {

	private TextPinnedTitleProvider pinnedProvider;
	private TextSimpleProvider simpleProvider;

	/**
	 * The providers must exist before registerItemProvider(), because it registers these two
	 * fields.
	 */
	public MultiTextAdapter(List<MultiText> data) {
		super(data);
		pinnedProvider = new TextPinnedTitleProvider();
		simpleProvider = new TextSimpleProvider();
		registerItemProvider();
	}

	@Override
	protected int getItemType(List<? extends MultiText> data, int position) {
		MultiText item = data.get(position);
		// 0 and 1 must stay equal to TextPinnedTitleProvider and TextSimpleProvider getItemViewType().
		if(item instanceof TextPinnedTitle){
			return MultiText.TYPE_PINNED_TITLE;
		}else if(item instanceof TextSimple){
			return MultiText.TYPE_NORMAL_NAME;
		}

		// Items that are neither TextPinnedTitle nor TextSimple get -1, a type that neither
		// registered provider reports.
		return -1;
	}

	public void setKeyword(String keyword) {
		simpleProvider.setKeyword(keyword);
		// A full refresh is used because the keyword can change the text of any visible app row,
		// not just one position.
		notifyDataSetChanged();
	}

	public void registerItemProvider() {
		addItemProvider((BaseItemProvider) pinnedProvider);
		addItemProvider((BaseItemProvider) simpleProvider);
	}

}

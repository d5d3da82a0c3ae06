/*
 * Builds a separate empty-list view with optional text and icon, apart from the list rows. The
 * constructors that take text inflate the layout at once through init, and getEmptyView returns
 * its root. The context-only constructor skips init, so getEmptyView returns null and setEmptyText
 * needs a text constructor to have run first.
 */
package com.syvazo.plugin.widget.model;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvazo.plugin.widget.R;
import com.syvazo.plugin.widget.databinding.LayoutListEmptyViewBinding;
import com.syvazo.plugin.widget.customview.rv.RecyclerViewItem;

public class EmptyViewModel implements RecyclerViewItem {

    protected Context mContext;
    private LayoutListEmptyViewBinding mBinding;
    protected String text="";
    protected int iconRes;

    public EmptyViewModel(Context mContext) {
        this.mContext = mContext;
    }

    public EmptyViewModel(Context mContext,String text){
        this.mContext=mContext;
        this.text = text;
        init();
    }
    public EmptyViewModel(Context mContext,String text,int iconRes){
        this.mContext=mContext;
        this.text = text;
        this.iconRes=iconRes;
        init();
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_list_empty_view;
    }

    /**
     * Empty, because the view is built by init rather than bound as a row.
     */
    @Override
    public void convert(BaseViewHolder helper, ViewDataBinding viewBinding) {
    }

    @Override
    public boolean onDo(View view) {
        return true;
    }

    protected void init(){
        mBinding= DataBindingUtil.inflate(LayoutInflater.from(mContext),getLayoutID(),null,false);
        // A reference comparison: text is left out only when it is the same "" object, so any
        // other string, even an empty one, goes to setLocalText.
        if (text!=""){
            mBinding.tvEmptyText.setLocalText(text);
        }

        // 0 means no icon was given, so the layout keeps its own image.
        if (iconRes!=0){
            mBinding.ivEmptyIcon.setImageResource(iconRes);
        }
    }

    public View getEmptyView(){
        if (mBinding!=null){
            return mBinding.getRoot();
        }
        return null;
    }

    public void setEmptyText(String emptyText){
        // Null or empty text leaves the current text unchanged.
        if (!TextUtils.isEmpty(emptyText)){
            mBinding.tvEmptyText.setLocalText(emptyText);
        }
    }
}

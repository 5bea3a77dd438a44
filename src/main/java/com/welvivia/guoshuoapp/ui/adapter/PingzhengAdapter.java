/*
 * Shows proof images from local files, with taps on the image and on the delete button reported as
 * child clicks. A null entry shows the placeholder image and hides its delete button.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivia.guoshuoapp.R;

import java.io.File;
import java.util.List;

public class PingzhengAdapter extends BaseQuickAdapter<File,BaseViewHolder> {
    Context context;
    public PingzhengAdapter(Context context,List<File> files) {
        super(files);
        mLayoutResId=R.layout.item_pingzheng;
        this.context=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, File file) {
        helper.addOnClickListener(R.id.delBtn);
        helper.addOnClickListener(R.id.imageView);

        ImageView imageView=helper.getView(R.id.imageView);

        if (file!=null){
            // Decoded from the file URI by the ImageView itself, without Glide.
            imageView.setImageURI(Uri.fromFile(file));
        }else {
            imageView.setImageResource(R.mipmap.zhifupingzheng);
        }

        // setGone shows the delete button for a real file and removes it from layout for a null
        // entry.
        helper.setGone(R.id.delBtn,file!=null);

    }
}

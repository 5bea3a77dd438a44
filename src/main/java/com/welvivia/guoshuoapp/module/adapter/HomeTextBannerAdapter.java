/*
 * Feeds HomeTextBannerBean items to a banner from the youth banner library. Each banner page
 * inflates adapter_home_text_banner and shows only the item's content text.
 */
package com.welvivia.guoshuoapp.module.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.HomeTextBannerBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class HomeTextBannerAdapter extends BannerAdapter<HomeTextBannerBean, HomeTextBannerAdapter.HomeTextBannerHolder> {

    public HomeTextBannerAdapter(List<HomeTextBannerBean> datas) {
        super(datas);
    }

    @Override
    public HomeTextBannerHolder onCreateHolder(ViewGroup parent, int viewType) {
        // BannerUtils.getView inflates the layout into the parent the banner supplies.
        return new HomeTextBannerHolder(BannerUtils.getView(parent, R.layout.adapter_home_text_banner));
    }

    @Override
    public void onBindView(HomeTextBannerHolder holder, HomeTextBannerBean data, int position, int size) {
        // Only the content is shown; the position and size arguments play no part in the text.
        holder.tv_message.setText(data.getContent());
    }

    /**
     * Looks up tv_message once per inflated view, so binds reuse the field instead of searching
     * the view tree.
     */
    class HomeTextBannerHolder extends RecyclerView.ViewHolder {
        public TextView tv_message;

        public HomeTextBannerHolder(View view) {
            super(view);
            tv_message = view.findViewById(R.id.tv_message);
        }
    }
}

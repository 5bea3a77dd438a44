/*
 * Feeds the banner one page per DataBean, choosing a video holder or a picture holder by the
 * item's view type. It switches automatic page turning off as soon as the list holds a video.
 */
package com.welvivia.guoshuoapp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivia.guoshuoapp.R;
import com.welvivia.guoshuoapp.model.bean.DataBean;
import com.welvivia.guoshuoapp.utils.AppImageLoader;
import com.welvivia.guoshuoapp.viewholder.ImageHolder;
import com.welvivia.guoshuoapp.viewholder.VideoHolder;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

/**
 * Car detail banner: picture pages (DataBean viewType 1) and video pages (viewType 2). A banner
 * holding a video does not turn pages by itself, so the video is not scrolled away while playing.
 */
public class MultipleTypesAdapter extends BannerAdapter<DataBean, RecyclerView.ViewHolder> {
    public MultipleTypesAdapter(Context context, List<DataBean> mDatas, Banner banner) {
        super(mDatas);
        // The scan stops at the first video found. It only ever switches looping off, so with no
        // video the banner keeps whatever looping setting it already had.
        for (DataBean bean : mDatas) {
            if (bean.getViewType() == 2) {
                banner.isAutoLoop(false);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getRealData maps the banner's position to the list item, so the type follows the item
        // and not the page index.
        return getRealData(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Type 2 gets the video layout; every other type, including 1, gets the picture layout.
        if (viewType == 2) {
            return new VideoHolder(BannerUtils.getView(parent, R.layout.banner_video));
        }
        return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, DataBean data, int position, int size) {
        if (holder instanceof VideoHolder) {
            VideoHolder videoHolder = (VideoHolder) holder;
            videoHolder.player.setUp(data.getUrl(), data.getTitle());
            // Without a cover, the poster is left as the player shows it.
            if (data.getCover() != null) {
                AppImageLoader.LoadImage(data.getCover(), videoHolder.player.posterImageView, 1);
            }
        } else {
            AppImageLoader.LoadImage(data.getUrl(), ((ImageHolder) holder).imageView, 1);
        }
    }
}

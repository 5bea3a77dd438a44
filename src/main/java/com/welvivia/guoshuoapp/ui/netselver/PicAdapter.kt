/*
 * Shows up to five chosen image files in a RecyclerView, plus a trailing add tile while fewer than
 * five are present. The item count and view type both come from the size of the list, so the
 * tile's position moves as files are removed. Taps are passed to an optional OnItemClickListener.
 * The delete icon removes the file from the MutableList given to the constructor, so the caller's
 * list changes too.
 */
package com.welvivia.guoshuoapp.ui.netselver

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.welvivia.guoshuoapp.R
import com.welvivia.guoshuoapp.utils.ScreenInfoUtils
import java.io.File

class PicAdapter(var mActivity: AppCompatActivity, val list: MutableList<File>) :
    RecyclerView.Adapter<PicAdapter.ViewHolder>() {





    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mActivity).inflate(R.layout.pic_layut, parent, false)
        return ViewHolder(view,mActivity)
    }

    override fun getItemCount(): Int {
        // Example: with 3 files this returns 4, and index 3 is the add tile. With 5 files it
        // returns 5 and there is no tile.
        return if (list.size < 5)
            list.size + 1
        else
            list.size
    }

    override fun getItemViewType(position: Int): Int {
        // position equals list.size only for the trailing add tile, which exists only while the
        // list holds fewer than five files.
        return if (position == list.size) {
            1
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            holder.image.setImageResource(R.mipmap.zhifupingzheng)
            holder.image.setOnClickListener {
                mItemClickListener?.onAddPicClick()
            }
            //添加图片的视图不展示删除图标
            holder.ivDelete.visibility = View.GONE
        } else {
            //展示删除图标
            holder.ivDelete.visibility = View.VISIBLE
            holder.image.setImageURI(Uri.fromFile(list[position]))
            holder.image.setOnClickListener {
                mItemClickListener?.onItemClick(position,it)
            }
            holder.ivDelete.setOnClickListener {
                // The position is read again at click time, because earlier deletions may have
                // shifted this item since it was bound. NO_POSITION is skipped so that a click
                // during a pending layout removes nothing.
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    // This must be read before removal. Going from 5 files to 4, the count stays
                    // 5: one photo is removed and the add tile is inserted at index 4.
                    val wasFull = list.size == 5
                    //在点击事件中更新数据源
                    list.removeAt(pos)
                    //这里只通知删除的item
                    notifyItemRemoved(pos)
                    if (wasFull) {
                        // The add tile reappears at the end once the list is no longer full.
                        notifyItemInserted(list.size)
                    }
                    //这里刷新时，会删除掉之后的item在重新绑定，所以实现了选择的重置
                    notifyItemRangeChanged(pos, list.size)
                }
            }
        }
    }

    class ViewHolder(view: View,val mActivity: AppCompatActivity) : RecyclerView.ViewHolder(view) {
        var image: ImageView = view.findViewById(R.id.image)
        var ivDelete: ImageView = view.findViewById(R.id.iv_delete)


        init {
            // Each image is a square a quarter of the screen width wide; for example, a 1080-pixel
            // screen gives 270 by 270.
            val screenWidth = ScreenInfoUtils.getScreenWidth(mActivity)
            val childLayoutParams =
                RelativeLayout.LayoutParams(screenWidth / 4, screenWidth / 4)
            image.layoutParams = childLayoutParams
        }
    }

    /**
     * Null until setOnItemClickListener is called, so taps on images or the add tile do nothing
     * before then.
     */
    private var mItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mItemClickListener = listener
    }

    interface OnItemClickListener {
        /**
         * Receives the position captured when the item was bound, together with the tapped view.
         */
        fun onItemClick(position: Int,v: View)
        fun onAddPicClick()
    }
}

/*
 * Backs a grid of up to four picked image files plus a trailing add cell that appears only while
 * fewer than four are held. Item positions map straight into list, and position list.size is the
 * add cell. Taps go to an OnItemClickListener set by the host. Deletions edit list in place and
 * send matching RecyclerView notifications, so the add cell returns when a full list shrinks.
 */
package com.welvivia.guoshuoapp.ui.feedback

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
import com.welvivia.guoshuoapp.utils.ScreenUtils
import java.io.File

class FeedPicAdapter(
    var mActivity: AppCompatActivity,
    val list: MutableList<File>
) : RecyclerView.Adapter<FeedPicAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(mActivity).inflate(R.layout.pic_layut, parent, false)
        return ViewHolder(itemView, mActivity)
    }

    /**
     * Example: 2 files give 3 items, the third being the add cell; 4 files give 4 items and no add
     * cell.
     */
    override fun getItemCount(): Int {
        return if (list.size < 4) {
            list.size + 1
        } else {
            list.size
        }
    }

    /**
     * Type 1 is the add cell and type 2 a picture; at four files no position equals list.size, so
     * every cell is a picture.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == list.size) {
            return 1
        }
        return 2
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            holder.image.setImageResource(R.mipmap.zhifupingzheng)
            holder.image.setOnClickListener {
                mItemClickListener?.onAddPicClick()
            }
            holder.ivDelete.visibility = View.GONE
        } else {
            holder.ivDelete.visibility = View.VISIBLE
            holder.image.setImageURI(Uri.fromFile(list[position]))
            holder.image.setOnClickListener {
                // The position is captured at bind time, which is why deletion rebinds the rows
                // after it.
                mItemClickListener?.onItemClick(position, it)
            }
            holder.ivDelete.setOnClickListener {
                // Unlike the bound position, adapterPosition reflects earlier deletions, and it is
                // NO_POSITION while the item is being removed.
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    val wasFull = list.size == 4
                    list.removeAt(pos)
                    this@FeedPicAdapter.notifyItemRemoved(pos)
                    if (wasFull) {
                        // The add cell reappears at the end once the list is no longer full.
                        this@FeedPicAdapter.notifyItemInserted(list.size)
                    }
                    // Example: with 4 files, deleting at 1 removes row 1, inserts the add cell at
                    // 3, then rebinds rows from 1 onward so their click handlers carry current
                    // positions.
                    this@FeedPicAdapter.notifyItemRangeChanged(pos, list.size)
                }
            }
        }
    }


    interface OnItemClickListener {
        fun onAddPicClick()

        fun onItemClick(position: Int, v: View)
    }

    private var mItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.mItemClickListener = listener
    }


    class ViewHolder(view: View, val mActivity: AppCompatActivity) :
        RecyclerView.ViewHolder(view) {

        var image: ImageView
        var ivDelete: ImageView

        init {
            image = view.findViewById(R.id.image)
            ivDelete = view.findViewById(R.id.iv_delete)
            val width = ScreenInfoUtils.getScreenWidth(mActivity)
            // Each cell is a third of the screen wide and 40 dp, converted to pixels, shorter than
            // it is wide.
            val height = (width / 3) - ScreenUtils.dpToPx(40)
            val layoutParams = RelativeLayout.LayoutParams(width / 3, height)
            image.layoutParams = layoutParams
        }
    }

}

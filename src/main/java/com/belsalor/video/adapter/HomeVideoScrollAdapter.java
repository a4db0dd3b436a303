/*
 * Feeds a RecyclerView of video and ad pages and reports which page is current. A PagerSnapHelper
 * makes the pages snap. When scrolling stops, or on the first layout after attaching, after the
 * list is replaced or after the current page is deleted, selectSnapPage finds the snapped view and
 * tells the ActionListener which page left and which was selected. Changes made elsewhere update
 * the VideoBean in mList, then rebind its page with a payload so the holder refreshes instead of
 * rebinding fully.
 */
package com.belsalor.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belsalor.video.R;
import com.belsalor.video.bean.VideoBean;
import com.belsalor.video.views.HomeVideoAdViewHolder;
import com.belsalor.video.views.HomeVideoPlayViewHolder;
import com.belsalor.video.views.HomeVideoPlayWrapViewHolder;

import java.util.List;

/** The page that settles is selected, and the one it replaces reported. */
public class HomeVideoScrollAdapter extends RecyclerView.Adapter<HomeVideoPlayViewHolder> {
    /**
     * Marker payload for notifyItemChanged: any non-empty payload routes the rebind to
     * holder.refresh instead of setData.
     */
    private static final Object REFRESH = new Object();
    private final Context mContext;
    private final int mPosition;
    private List<VideoBean> mList;
    private ActionListener mActionListener;
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private RecyclerView mRecyclerView;
    /**
     * mCurHolder and mCurPosition identify the last page reported as selected; -1 means none,
     * which forces the next selection to be reported.
     */
    private HomeVideoPlayViewHolder mCurHolder;
    private int mCurPosition = -1;
    /** The list changed under the pages: the next layout selects the page it shows. */
    private boolean mSelectPending = true;

    public HomeVideoScrollAdapter(Context context, List<VideoBean> list, int position) {
        mContext = context;
        mList = list;
        mPosition = position;
    }

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.scrollToPosition(mPosition);
        mSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    selectSnapPage();
                }
            }
        });
        // Global layout fires on every layout pass; mSelectPending limits the work to the first
        // layout, a list reset and the deletion of the current page.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (mSelectPending) {
                selectSnapPage();
            }
        });
    }

    private void selectSnapPage() {
        View view = mSnapHelper.findSnapView(mRecyclerView.getLayoutManager());
        // With no snap view yet, as before the first layout, or with the listener cleared by
        // release, this returns leaving mSelectPending set, so a later layout tries again.
        if (view == null || mActionListener == null) {
            return;
        }
        mSelectPending = false;
        HomeVideoPlayViewHolder holder = (HomeVideoPlayViewHolder) mRecyclerView.getChildViewHolder(view);
        int position = holder.getAdapterPosition();
        // The same holder at the same position reports nothing twice, while a recycled holder now
        // bound at a new position is reported again.
        if (holder == mCurHolder && position == mCurPosition) {
            return;
        }
        // onPageOutWindow fires only when a different holder takes over.
        if (mCurHolder != null && mCurHolder != holder) {
            mActionListener.onPageOutWindow(mCurHolder);
        }
        mCurHolder = holder;
        mCurPosition = position;
        // isBottom is true for the last item, for example position 9 of 10.
        mActionListener.onPageSelected(holder, position == mList.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).getVideoType();
    }

    @Override
    public HomeVideoPlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // videoType 1 builds an ad page in a bare full-size FrameLayout; every other value
        // inflates the video item layout.
        if (viewType == 1) {
            FrameLayout view = new FrameLayout(mContext);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new HomeVideoAdViewHolder(view);
        }
        return new HomeVideoPlayWrapViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_video, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeVideoPlayViewHolder holder, int position) {
        holder.setData(mList.get(position));
    }

    @Override
    public void onBindViewHolder(HomeVideoPlayViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.refresh();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setList(List<VideoBean> list) {
        mList = list;
        // Resetting mCurPosition makes the first page report again even if its holder is reused.
        // mRecyclerView is set only in onAttachedToRecyclerView, so the adapter must be attached
        // before this call.
        mCurPosition = -1;
        mSelectPending = true;
        notifyDataSetChanged();
        mRecyclerView.scrollToPosition(0);
    }

    public void insertList(List<VideoBean> list) {
        mList.addAll(list);
        // After addAll the range starts at the new size minus the added count: 10 items plus 5
        // notifies positions 10 to 14.
        notifyItemRangeInserted(mList.size() - list.size(), list.size());
    }

    public void onFollowChanged(boolean playing, String videoId, String toUid, int isAttention) {
        for (int i = 0; i < mList.size(); i++) {
            // Every page whose video has this uid is updated, since one author can have several
            // pages.
            if (toUid.equals(mList.get(i).getUid())) {
                mList.get(i).setAttent(isAttention);
                notifyItemChanged(i, REFRESH);
            }
        }
    }

    public void onLikeChanged(boolean playing, String videoId, int isLike, String likeNum) {
        // The refresh is requested before the bean changes, but the rebind runs in a later layout,
        // so it still sees the new values.
        VideoBean bean = onVideoBeanChanged(videoId);
        if (bean != null) {
            bean.setLike(isLike);
            bean.setLikeNum(likeNum);
        }
    }

    public void onShareChanged(String videoId, String shareNum) {
        VideoBean bean = onVideoBeanChanged(videoId);
        if (bean != null) {
            bean.setShareNum(shareNum);
        }
    }

    public void onCommentChanged(String videoId, String commentNum) {
        VideoBean bean = onVideoBeanChanged(videoId);
        if (bean != null) {
            bean.setCommentNum(commentNum);
        }
    }

    /** Has the video's page show its values again; returns the video. */
    public VideoBean onVideoBeanChanged(String videoId) {
        for (int i = 0; i < mList.size(); i++) {
            // Only the first page with this id is refreshed; the method returns null when the id
            // is not in the list.
            if (videoId.equals(mList.get(i).getId())) {
                notifyItemChanged(i, REFRESH);
                return mList.get(i);
            }
        }
        return null;
    }

    public void deleteVideo(VideoBean videoBean) {
        // VideoBean does not override equals, so indexOf matches only the same instance.
        int position = mList.indexOf(videoBean);
        if (position < 0) {
            return;
        }
        mList.remove(position);
        notifyItemRemoved(position);
        // Deleting the current page re-arms selection so that the page sliding into its place is
        // reported on the next layout; an empty list calls onVideoDeleteAll instead.
        if (mList.isEmpty()) {
            mActionListener.onVideoDeleteAll();
        } else if (position == mCurPosition) {
            mCurPosition = -1;
            mSelectPending = true;
        }
    }

    public void release() {
        // After release, selectSnapPage returns early and reports no more pages.
        mActionListener = null;
    }

    public interface ActionListener {
        void onPageSelected(HomeVideoPlayViewHolder videoPlayViewHolder, boolean isBottom);

        void onPageOutWindow(HomeVideoPlayViewHolder videoPlayViewHolder);

        void onVideoDeleteAll();
    }
}

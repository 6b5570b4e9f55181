package cn.evmerix.base.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evmerix.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter holding a list of entities plus a load-more footer. Subclasses build and
 * bind the rows; the footer is shown while load-more is enabled or after the end was reached, and
 * scrolling it into view asks the OnLoadMoreListener for the next page.
 */
public class RecyclerLoadMoreBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ILoadMoreListener<T> {
    public static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private static final int FOOTER_NONE = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_END = 2;

    public Context mContext;
    public List<T> entities = new ArrayList<>();
    protected RecyclerView mRecyclerView;

    private int pagerLength = 20;
    private int footerState = FOOTER_NONE;
    private boolean isLoadingMore = false;
    private OnLoadMoreListener mOnLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public RecyclerLoadMoreBaseAdapter(Context context, RecyclerView recyclerView) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy >= 0 && lastVisiblePosition(rv.getLayoutManager()) >= getItemCount() - 1) {
                    loadMoreIfReady();
                }
            }
        });
    }

    private int lastVisiblePosition(RecyclerView.LayoutManager lm) {
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int max = -1;
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                max = Math.max(max, p);
            }
            return max;
        }
        return -1;
    }

    /**
     * Starts the next page when load-more is enabled and no page is being loaded.
     */
    public void loadMoreIfReady() {
        if (footerState == FOOTER_LOADING && !isLoadingMore && mOnLoadMoreListener != null) {
            isLoadingMore = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    public boolean isLoadEnd() {
        return footerState == FOOTER_END;
    }

    private boolean hasFooter() {
        return footerState != FOOTER_NONE && getEntityCount() > 0;
    }

    private int getEntityCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public int getItemCount() {
        return getEntityCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasFooter() && position == getEntityCount()) {
            return TYPE_FOOTER;
        }
        return getMyViewType(position);
    }

    public int getMyViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more_footer, parent, false));
        }
        return onMyCreateViewHolder(parent, viewType);
    }

    /**
     * Builds a row; the default is a plain empty row.
     */
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).bind(footerState == FOOTER_END);
        } else {
            onMyBindView(holder, position);
        }
    }

    public void onMyBindView(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_FOOTER ? grid.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof FooterHolder && holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }
    }

    /**
     * Redraws the whole list after entities was replaced or changed from outside.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public void setPagerLength(int pagerLength) {
        this.pagerLength = pagerLength;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mOnLoadMoreListener = listener;
    }

    @Override
    public void enableLoadMore() {
        footerState = FOOTER_LOADING;
        notifyDataSetChanged();
    }

    @Override
    public void onLoadEnd() {
        footerState = FOOTER_END;
        isLoadingMore = false;
        notifyDataSetChanged();
    }

    @Override
    public void addFirstPagerData(List<T> data) {
        entities = new ArrayList<>();
        if (data != null) entities.addAll(data);
        isLoadingMore = false;
        notifyDataSetChanged();
    }

    @Override
    public void addLoadMoreData(List<T> data) {
        if (entities == null) entities = new ArrayList<>();
        if (data != null) entities.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onLoadingMoreComplete() {
        isLoadingMore = false;
        notifyDataSetChanged();
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        private final View progress;
        private final TextView message;

        FooterHolder(View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.load_more_progress);
            message = (TextView) itemView.findViewById(R.id.load_more_message);
        }

        void bind(boolean end) {
            progress.setVisibility(end ? View.GONE : View.VISIBLE);
            message.setText(end ? R.string.base_load_more_end : R.string.base_load_more_loading);
        }
    }
}

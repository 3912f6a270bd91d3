/*
 * Feeds a RecyclerView from one list that mixes FlowDataBean rows and FnFlowData ads, and picks
 * each row's layout from the element's runtime type. It keeps a map from each ad's view to its
 * list index. putAdData fills that map and every ad bind refreshes it, so a close callback can
 * find and remove the ad's row.
 */
package org.cocos2dx.javascript;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fn.sdk.api.flow.model.FnFlowData;
import com.selnolix.gudongxiaoxiaole.R;

import java.util.HashMap;
import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {

    static final int TYPE_DATA = 0;
    static final int TYPE_AD = 1;
    private List<Object> mData;
    private HashMap<View, Integer> mAdViewPositionMap = new HashMap<>();

    class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ViewGroup container;

        /**
         * Both layouts share this holder; an id absent from the inflated layout leaves its field
         * null.
         */
        public CustomViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            container = view.findViewById(R.id.container);
        }
    }

    public CustomAdapter(List data) {
        this.mData = data;
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        }
        return 0;
    }

    /**
     * 放入广告列表
     */
    public void putAdData(int position, FnFlowData data) {
        mAdViewPositionMap.put(data.getViews(), position);
    }

    public Integer getAdViewPosition(FnFlowData data) {
        return mAdViewPositionMap.get(data.getViews());
    }

    public void addADViewToPosition(int position, FnFlowData ad) {
        // Accepts indexes 0 to size-1 only, so an ad cannot be appended at the end: with ten
        // items, index 10 is ignored.
        if (position >= 0 && position < mData.size()) {
            if (ad != null) {
                mData.add(position, ad);
            }
        }
    }

    public void removeADView(int position) {

        // Every row is rebound afterwards so onBindViewHolder can rewrite the map, because the
        // indexes of ads after the removed one each shift down by one.
        mData.remove(position);
        // 通知删除
        notifyItemRemoved(position);
        // 通知刷新数据
        notifyItemRangeChanged(0, mData.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.get(position) instanceof FnFlowData) {
            return TYPE_AD;
        } else {
            return TYPE_DATA;
        }
    }

    @Override
    public CustomAdapter.CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_AD ? R.layout.ad_container : R.layout.item_data;
        return new CustomViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }


    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        int itemType = getItemViewType(position);

        if (TYPE_AD == itemType) {
            FnFlowData ad = (FnFlowData) mData.get(position);
            // add map
            mAdViewPositionMap.put(ad.getViews(), position);
            // Skips the work when the holder already shows this ad's view, so rebinding does not
            // render it again.
            if (holder.container.getChildCount() > 0
                    && holder.container.getChildAt(0) == ad.getViews()) {
                return;
            }

            if (holder.container.getChildCount() > 0) {
                holder.container.removeAllViews();
            }

            // A view can have only one parent, so it is detached from any holder that showed it
            // before; addView would throw otherwise.
            if(ad.getViews().getParent() != null){
                ((ViewGroup)ad.getViews().getParent()).removeView(ad.getViews());
            }

            holder.container.addView(ad.getViews());
            ad.render();
        } else {
            // Any element that is not an ad must be a FlowDataBean, or this cast throws.
            holder.title.setText(((FlowDataBean) mData.get(position)).getTitle());
        }
    }
}

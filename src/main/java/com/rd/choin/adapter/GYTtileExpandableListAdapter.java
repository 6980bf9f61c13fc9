/*
 * Backs an ExpandableListView with LabelsActivity.GYTitleBean entries, each holding a named group
 * and a list of named children with a selection flag. Group rows show the group name, an indicator
 * icon and a background that depends on expansion. Child rows show the name and a status mark that
 * is visible only for selected children. One ViewHolder class serves both row kinds. The group
 * indicator views are also kept in mIndicators, so setIndicatorState can switch an icon by group
 * position.
 */
package com.rd.choin.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.choin.LabelsActivity;
import com.rd.choin.R;

import java.util.List;

public class GYTtileExpandableListAdapter extends BaseExpandableListAdapter{

    private List<LabelsActivity.GYTitleBean> gyTitleBeans;
    private Context mContext;
    private int layoutGroup;
    private int layoutChild;
    // group 中 indicator 的集合
    private SparseArray<ImageView> mIndicators = new SparseArray<>();

    public GYTtileExpandableListAdapter(Context context, List<LabelsActivity.GYTitleBean> gyTitleBeans, int layoutGroup, int layoutChild) {
        this.mContext = context;
        this.gyTitleBeans = gyTitleBeans;
        this.layoutGroup = layoutGroup;
        this.layoutChild = layoutChild;
    }

    @Override
    public int getGroupCount() {
        return gyTitleBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return gyTitleBeans.get(groupPosition).child.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return gyTitleBeans.get(groupPosition).group;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return gyTitleBeans.get(groupPosition).child.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are their positions.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only unique within a group: childPosition 0 gives id 0 in every group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated against parent with attachToRoot false, so layout params come from parent
            // while the list itself adds the row.
            convertView = LayoutInflater.from(mContext).inflate(layoutGroup, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.adapter_group_name_tv);
            holder.ivIndicator = (ImageView) convertView.findViewById(R.id.iv_indicator);
            holder.parent = (LinearLayout)convertView.findViewById(R.id.adapter_group_parent_ll);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(gyTitleBeans.get(groupPosition).group.name);

        // Must come before setIndicatorState, which reads the indicator back from mIndicators; on
        // a group's first bind the lookup would otherwise return null.
        mIndicators.put(groupPosition, holder.ivIndicator);
        setIndicatorState(groupPosition,isExpanded);
        // Both branches set a colour, so a reused view never keeps the other state's background:
        // expanded groups get bg_color_deep, collapsed ones the light gray.
        if(isExpanded){
             holder.parent.setBackgroundColor(mContext.getResources().getColor(R.color.bg_color_deep));
        }else {
            holder.parent. setBackgroundColor(mContext.getResources().getColor(R.color.common_adapter_light_gray));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutChild, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.adapter_child_name_tv);
            holder.parent = (LinearLayout) convertView.findViewById(R.id.adapter_child_parent_ll);
            holder.status = convertView.findViewById(R.id.adapter_child_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(gyTitleBeans.get(groupPosition).child.get(childPosition).name);
        // INVISIBLE rather than GONE keeps the status mark's space in the layout whether the child
        // is selected or not.
        holder.status.setVisibility(gyTitleBeans.get(groupPosition).child.get(childPosition).isSelected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Group rows fill tvTitle, ivIndicator and parent; child rows fill tvTitle, parent and status,
     * leaving the other field null.
     */
    static class ViewHolder {
        TextView tvTitle;
        ImageView ivIndicator;
        View status;
        LinearLayout parent;
    }

    /**
     * Expanded shows common_less_src and collapsed common_add_src. getGroupView must already have
     * stored an indicator for groupPosition, since get returns null for positions never bound.
     */
    public void setIndicatorState(int groupPosition, boolean isExpanded){

        if(isExpanded){
            mIndicators.get(groupPosition).setImageResource(R.drawable.common_less_src);
        } else {
            mIndicators.get(groupPosition).setImageResource(R.drawable.common_add_src);
        }
    }

}

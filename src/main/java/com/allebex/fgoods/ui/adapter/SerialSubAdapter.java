/*
 * Shows serials from the ConstantSerialsBean singleton in a RecyclerView in one of two modes:
 * every serial with a follow or unfollow button (MODE_ALL), or only the followed ones with the
 * button hidden (MODE_SELECTED). Three pieces of state are shared: serials, the followed IDs in
 * selectedIds, and checkedStates, which holds one flag per serial index. onCreateViewHolder sets
 * side margins for at most three columns and attaches two listeners that every row shares. Each
 * bind then writes the serial index into the view tags. addSelected and removeSelected rebind the
 * whole list, but setMode does not trigger a refresh itself.
 */
package com.allebex.fgoods.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.allebex.fgoods.R;
import com.allebex.fgoods.common.exception.ProductException;
import com.allebex.fgoods.common.constants.ConstantSerialsBean;
import com.allebex.fgoods.common.utils.widget.ViewUtils;
import com.allebex.fgoods.common.utils.display.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SerialSubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemCount and onBindViewHolder switch on these two values. MODE_ALL walks serials and
     * MODE_SELECTED walks selectedIds.
     */
    public static final int MODE_ALL = 1;
    public static final int MODE_SELECTED = 2;

    private int mode;

    /**
     * checkedStates and the tags set during binding are all indexes into this list.
     */
    List<ConstantSerialsBean.Serial> serials;
    /**
     * Holds a copy of the constructor argument, so adds and removes here never change the caller's
     * list.
     */
    List<String> selectedIds;
    /**
     * Has the same length and order as serials. The constructor sets at most one flag.
     */
    boolean[] checkedStates;
    /**
     * True only while onBindViewHolder runs. During that time setChecked fires on recycled check
     * boxes whose listener stays attached.
     */
    boolean binding;
    private final int noneIndex = -1;
    /**
     * Stays -1 if the ProductException path runs in the constructor.
     */
    int selectedIndex = -1;
    int clickedIndex = -1;

    private LayoutInflater inflater;
    OnSerialActionListener listener;

    /**
     * One instance serves every row, so the row is identified only through the view's tag.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new CheckChangeListener(this);

    View.OnClickListener clickListener = new FollowClickListener(this);

    /**
     * Starts in MODE_SELECTED and pre-checks the serial of the first pre-selected ID.
     */
    public SerialSubAdapter(Context context, List<String> preSelectedIds) {
        mode = MODE_SELECTED;
        inflater = LayoutInflater.from(context);
        serials = ConstantSerialsBean.getInstance().getSerials();
        selectedIds = new ArrayList<>();
        selectedIds.addAll(preSelectedIds);
        checkedStates = new boolean[serials.size()];
        for (int i = 0; i < checkedStates.length; i++) {
            checkedStates[i] = false;
        }

        // With an empty preSelectedIds, get(0) throws IndexOutOfBoundsException and serial 0 is
        // checked instead. A ProductException leaves selectedIndex at -1 and no flag set.
        try {
            selectedIndex = ConstantSerialsBean.getInstance().
                    indexOfSerialById(selectedIds.get(0));
            checkedStates[selectedIndex] = true;
        } catch (ProductException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException ex) {
            selectedIndex = 0;
            checkedStates[selectedIndex] = true;
            ex.printStackTrace();
        }
    }



    @Override
    public int getItemCount() {
        // In MODE_SELECTED the count tracks selectedIds, so addSelected and removeSelected change
        // it.
        return mode == MODE_ALL ? serials.size() : selectedIds.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_sub_serial_item,parent,false);
        // at most three items per row; the space left beside each 88dp item becomes its side margins
        int spanCount = (mode == MODE_ALL || selectedIds.size()>=3) ? 3 : selectedIds.size();
        // Example: a 1080px parent with 3 spans gives 360px per cell. At density 3 an 88dp item is
        // 264px, leaving 96px, or 48px per side. The margins are fixed when the holder is created
        // and are not recomputed when it is rebound.
        int bottomPadding = (parent.getMeasuredWidth()/spanCount - DensityUtil.dpToPx(88.0F))/2;
        ViewUtils.setMarginLeft(view,bottomPadding);
        ViewUtils.setMarginRight(view,bottomPadding);

        SerialViewHolder holder = new SerialViewHolder(view);
        holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        holder.checkBox.setOnCheckedChangeListener(checkedListener);
        holder.subButton = (TextView) view.findViewById(R.id.sub_btn);
        holder.subButton.setOnClickListener(clickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        binding = true;
        if (holder instanceof SerialViewHolder) {
            SerialViewHolder viewHolder = (SerialViewHolder) holder;
            if (mode == MODE_ALL) {
                bindSingle(viewHolder,position);
            } else {
                bindSelected(viewHolder,position);
            }
        }
        binding = false;
    }

    /**
     * Any value other than the two constants is ignored.
     */
    public void setMode(int mode) {
        if (mode == MODE_SELECTED || mode == MODE_ALL) {
            this.mode = mode;
        }
    }

    /**
     * Used in MODE_ALL, where the row position equals the serial index. Checked rows get 10dp of
     * bottom padding and a visible button. Unchecked rows get 15dp and an INVISIBLE button that
     * still takes up space.
     */
    public void bindSingle(SerialViewHolder holder, int position) {
        holder.checkBox.setText(serials.get(position).getNAME());
        // Both tags hold the serial index, so the shared listeners can map a view back to its
        // serial.
        holder.checkBox.setTag(position);
        holder.subButton.setTag(position);
        if(checkedStates[position]){
            holder.checkBox.setPadding(holder.checkBox.getPaddingLeft(),holder.checkBox.getPaddingTop(), holder.checkBox.getPaddingRight(), DensityUtil.dpToPx(10.0F));
            holder.subButton.setVisibility(View.VISIBLE);
        }else{
            holder.checkBox.setPadding(holder.checkBox.getPaddingLeft(),holder.checkBox.getPaddingTop(), holder.checkBox.getPaddingRight(), DensityUtil.dpToPx(15.0F));
            holder.subButton.setVisibility(View.INVISIBLE);
        }
        ConstantSerialsBean csb = ConstantSerialsBean.getInstance();
        String serialID = serials.get(position).getID();
        if (selectedIds.contains(serials.get(position).getID())){
            // The first matching category wins: active, then pipe, then bar. If none match, the
            // background a recycled holder already had is kept.
            if (csb.hasActiveSerialId(serialID)) {
                holder.checkBox.setBackgroundResource(R.drawable.selector_sub_serial_already_sub);
            }else if (csb.isPipeSerialId(serialID)) {
                holder.checkBox.setBackgroundResource(R.drawable.selector_sub_serial_already_sub_guan);
            }else if (csb.isBarSerialId(serialID)) {
                holder.checkBox.setBackgroundResource(R.drawable.selector_sub_serial_already_sub_bang);
            }
            holder.checkBox.setTextColor(0xFFFE7C00);
            holder.subButton.setTextColor(0xFF6F6F6F);
            holder.subButton.setBackgroundResource(R.drawable.round_corner_r2_grayline_white_bg);
            holder.subButton.setText("取消关注");
        } else{
            if (csb.hasActiveSerialId(serialID)) {
                holder.checkBox.setBackgroundResource(R.drawable.selector_sub_serial_not_sub);
            }else if (csb.isPipeSerialId(serialID)) {
                holder.checkBox.setBackgroundResource(R.drawable.selector_sub_serial_not_sub_guan);
            }else if (csb.isBarSerialId(serialID)) {
                holder.checkBox.setBackgroundResource(R.drawable.selector_sub_serial_not_sub_bang);
            }
            holder.subButton.setText("关注");
            holder.checkBox.setTextColor(0xFF6F6F6F);
            holder.subButton.setTextColor(0xFFFE7C00);
            holder.subButton.setBackgroundResource(R.drawable.round_corner_r2_primaryline_white_bg);
        }
        // setChecked runs last, after the visuals are set, while binding is still true.
        holder.checkBox.setChecked(checkedStates[position]);

        holder.checkBox.setVisibility(View.VISIBLE);
    }

    /**
     * Here position indexes selectedIds rather than serials, so the ID is mapped back to its
     * serial index. Every background uses the already-followed variants.
     */
    public void bindSelected(SerialViewHolder holder, int position) {
        holder.subButton.setVisibility(View.GONE);
        int indexOfSerial = 0;
        try {
            indexOfSerial = ConstantSerialsBean.getInstance().
                            indexOfSerialById(selectedIds.get(position));
        } catch (ProductException e) {
            e.printStackTrace();
        }
        holder.checkBox.setText(serials.get(indexOfSerial).getNAME());
        holder.checkBox.setTextColor(0xFFFE7C00);
        // Only the check box is tagged, because the button is GONE in this mode.
        holder.checkBox.setTag(indexOfSerial);
        if(checkedStates[indexOfSerial]){
            holder.checkBox.setPadding(holder.checkBox.getPaddingLeft(),holder.checkBox.getPaddingTop(), holder.checkBox.getPaddingRight(), DensityUtil.dpToPx(10.0F));
        }else{
            holder.checkBox.setPadding(holder.checkBox.getPaddingLeft(),holder.checkBox.getPaddingTop(), holder.checkBox.getPaddingRight(), DensityUtil.dpToPx(15.0F));
        }
        ConstantSerialsBean csb = ConstantSerialsBean.getInstance();
        String serialID = serials.get(indexOfSerial).getID();
        if (csb.hasActiveSerialId(serialID)) {
            holder.checkBox.setBackgroundResource(R.drawable.selector_sub_serial_already_sub);
        }else if (csb.isPipeSerialId(serialID)) {
            holder.checkBox.setBackgroundResource(R.drawable.selector_sub_serial_already_sub_guan);
        }else if (csb.isBarSerialId(serialID)) {
            holder.checkBox.setBackgroundResource(R.drawable.selector_sub_serial_already_sub_bang);
        }
        holder.checkBox.setChecked(checkedStates[indexOfSerial]);
        holder.checkBox.setVisibility(View.VISIBLE);
    }


    public static class SerialViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        TextView subButton;

        public SerialViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setListener(OnSerialActionListener listener) {
        this.listener = listener;
    }

    public interface OnSerialActionListener {
        void onSelectionChanged(boolean isSelected);
        void onItemClick(View view, int position);
    }

    public int getMode() {
        return mode;
    }

    /**
     * position is a serial index, as in MODE_ALL, not a position in selectedIds.
     */
    public boolean isSubscribed(int position) {
        return selectedIds.contains(serials.get(position).getID());
    }

    /**
     * Duplicate IDs are ignored. A new ID is appended, so in MODE_SELECTED it appears last, and
     * every row is rebound.
     */
    public void addSelected(String id) {
        if (!selectedIds.contains(id)) {
            selectedIds.add(id);
            notifyDataSetChanged();
        }
    }

    /**
     * Unknown IDs are ignored. checkedStates is left unchanged.
     */
    public void removeSelected(String id) {
        int index = selectedIds.indexOf(id);
        if (index >= 0) {
            selectedIds.remove(index);
            notifyDataSetChanged();
        }
    }

    public int getClickedIndex() {
        return clickedIndex;
    }
}

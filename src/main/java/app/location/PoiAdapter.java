/*
 * Shows a list of Baidu PoiInfo entries as rows with a name, an address and a mark on at most one
 * selected row. selectedPosition holds the index of the marked row, and each row compares it with
 * its own position as it is drawn. Rows are reused through a ViewHolder kept in the view's tag, so
 * each call must reset every field of the row it fills.
 */
package app.location;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.platform.adapter.BaseListAdapter;

import com.baidu.mapapi.search.core.PoiInfo;
import com.elraro.gola.R;

import java.util.List;

public class PoiAdapter extends BaseListAdapter<PoiInfo> {

  /**
   * -1 marks no row, because positions start at 0.
   */
  public int selectedPosition = -1;

  public PoiAdapter(Context context) {
    super(context);
  }

  public PoiAdapter(Context context, List<PoiInfo> data) {
    super(context, data);
  }

  @Override
  public View getItemView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A new row is inflated and its child views are looked up once and stored in the tag; a reused
    // row takes them back from the tag.
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = inflater
              .inflate(R.layout.location_item_poi, parent, false);
      holder.nameView = convertView.findViewById(R.id.tv_poi_name);
      holder.addressView = convertView.findViewById(R.id.tv_poi_address);
      holder.selectedIcon = convertView.findViewById(R.id.img_cur_point);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    PoiInfo poiInfo = getItem(position);
    // A null item leaves both texts blank instead of failing.
    String  address = poiInfo == null ? null : poiInfo.address;
    String  name = poiInfo == null ? null : poiInfo.name;
    holder.addressView.setText(address);
    holder.nameView.setText(name);
    if (selectedPosition == position){
      holder.selectedIcon.setImageResource(R.mipmap.icon_area_select);
    }else {
      // Clearing is needed because a reused row may still show the mark of an earlier selected
      // row.
      holder.selectedIcon.setImageDrawable(null);
    }

    return convertView;
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
    // Redrawing the whole list removes the mark from the old row and puts it on the new one.
    notifyDataSetChanged();
  }

  public class ViewHolder {
    public TextView nameView;
    public TextView addressView;
    public ImageView selectedIcon;

  }
}

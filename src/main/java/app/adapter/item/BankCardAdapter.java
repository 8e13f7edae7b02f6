/*
 * Feeds a list view with bank card rows showing the bank name and the text from getShowBankCardNo,
 * in either a display mode or an edit mode. Outside edit mode a row flags the default card. In
 * edit mode a row shows a delete control; tapping it reveals a delete text, and tapping that text
 * reports the row's position to the OnDeleteListener. selectedPositions holds the revealed
 * positions for all rows and is cleared whenever a non-null card is bound outside edit mode.
 * setEditMode and setOnDeleteListener only store values, so rows change on the next getView call.
 */
package app.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elraro.gola.R;
import com.elraro.gola.model.BankCardBean;

import java.util.ArrayList;
import java.util.List;

public class BankCardAdapter extends BaseAdapter {


    private Context context;
    private List<BankCardBean.UserBankCard> cards;
    /**
     * Id of the card to flag as default; when it is null or empty, rows fall back to each card's
     * own check-default value.
     */
    private String defaultBankCardId;
    private boolean editMode = false;
    /**
     * Positions whose delete text is currently revealed, stored as strings, so row 3 is kept as
     * "3".
     */
    private List<String> selectedPositions = new ArrayList<>();
    private OnDeleteListener listener;

    public interface OnDeleteListener
    {
        void onDelete(int position);
    }

    /**
     * The raw List is stored unchecked and not copied; a null list makes the adapter report zero
     * rows.
     */
    public BankCardAdapter(Context context, List cards,String defaultBankCardId) {

        this.cards = cards;
        this.context = context;
        this.defaultBankCardId = defaultBankCardId;

    }

    @Override
    public int getCount() {
        if(cards!=null) {
            return cards.size();
        } else {
            return 0;
        }
    }

    @Override
    public BankCardBean.UserBankCard getItem(int position) {
        if(cards!=null)
            return cards.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        BankCardViewHolder holder;
        // A recycled row already carries its holder as its tag, so the view lookups run only when
        // a row is first inflated.
        if(convertView==null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_bank, null);
            holder = new BankCardViewHolder();
            holder.selectIcon = view.findViewById(R.id.iv_select);
            holder.defaultTag = view.findViewById(R.id.tv_default);
            holder.bankName = view.findViewById(R.id.tv_bank_name);
            holder.cardNo = view.findViewById(R.id.tv_bank_number);
            holder.deleteLayout= ( RelativeLayout) view.findViewById(R.id.iv_cash_bank_delete);
            holder.deleteText = ( TextView) view.findViewById(R.id.tv_delete);
            view.setTag(holder);
        }
        else {
            view = convertView;
            holder = (BankCardViewHolder) view.getTag();
        }
        BankCardBean.UserBankCard card = getItem(position);
        if(card!=null) {
            holder.bankName.setText(card.getBankName());
            holder.cardNo.setText(card.getShowBankCardNo());
            //判断是不是默认银行卡
            String check_default = card.getCheckDefault();


            if(!editMode) {
                selectedPositions.clear();
                holder.deleteLayout.setVisibility(View.GONE);
                holder.deleteText.setVisibility(View.GONE);

                // Example: with defaultBankCardId "12", only the card whose getBankCardId gives 12
                // matches, because the id is compared as the string "" + 12.
                if (defaultBankCardId != null && !"".equals(defaultBankCardId)) {
                    if (defaultBankCardId.equals("" + card.getBankCardId())) {
                        //是默认银行卡
                        holder.defaultTag.setVisibility(View.VISIBLE);
                        holder.selectIcon.setVisibility(View.VISIBLE);
                    } else {
                        //不是默认银行卡
                        holder.defaultTag.setVisibility(View.GONE);
                        holder.selectIcon.setVisibility(View.GONE);
                    }
                } else {
                    // Without a default id the flag comes from the card itself, and only the
                    // exact, case-sensitive "TRUE" marks it.
                    if ("TRUE".equals(check_default)) {
                        holder.defaultTag.setVisibility(View.VISIBLE);
                        holder.selectIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.defaultTag.setVisibility(View.GONE);
                        holder.selectIcon.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.defaultTag.setVisibility(View.GONE);
                holder.selectIcon.setVisibility(View.GONE);
                // Revealed state is keyed by position rather than stored in the row view, so it
                // follows the position across recycling.
                if(selectedPositions.contains(""+position)) {
                    holder.deleteText.setVisibility(View.VISIBLE);
                    holder.deleteLayout.setVisibility(View.GONE);
                } else {
                    holder.deleteText.setVisibility(View.GONE);
                    holder.deleteLayout.setVisibility(View.VISIBLE);
                }
            }

            // Listeners are reattached on every bind, so a recycled row acts on its current
            // position rather than the one it was built for.
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.deleteLayout.setVisibility(View.GONE);
                    holder.deleteText.setVisibility(View.VISIBLE);
                    if(!selectedPositions.contains(""+position))
                        selectedPositions.add(""+position);
                }
            });

            holder.deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set the tap does nothing and the position stays in
                    // selectedPositions.
                    if(listener!=null) {
                        listener.onDelete(position);
                        selectedPositions.remove("" + position);
                    }
                }
            });
        }

        return view;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    class BankCardViewHolder
    {
        private ImageView selectIcon;
        private TextView defaultTag;
        private TextView bankName,cardNo;
        private RelativeLayout deleteLayout;
        private TextView deleteText;
    }



}

/*
 * Shows the city switch screen as one RecyclerView list of mixed CityListItem rows: history and
 * hot sections with headers and grids, letter headers, plain city rows and search rows.
 * getItemViewType maps each row class to a number from 1 to 7. onCreateViewHolder turns that
 * number into an inflated holder, and onBindViewHolder casts the holder back to the type chosen
 * for that number, so all three mappings must change together. ListAdapter keeps the current list
 * and uses the shared diff callback to find changed rows.
 */
package app.feed.city;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ListAdapter;

public final class CityListAdapter
        extends ListAdapter {
    //region Parameters
    public final Function0 onCurrentClick;
    /**
     * Given to the grid holders and to the click listeners of city rows and search rows. The
     * HistoryClearAction and CitySelectAction arguments are stored through these function
     * interface types.
     */
    public final Function1 onCityClick;
    //endregion

    //region Constructor
    public CityListAdapter(
            HistoryClearAction onCurrentClick,
            CitySelectAction onCityClick) {
        // diffCallback is static, so it is already set when the superclass constructor runs, even
        // though it is declared at the end of the class.
        super(diffCallback);

        this.onCityClick = onCityClick;
        this.onCurrentClick = onCurrentClick;
    }
    //endregion

    //region Override Properties

    @Override
    public int getItemViewType(int position) {
        // Any other CityListItem subtype ends in NoWhenBranchMatchedException. A new row class
        // needs a number here and a case in both methods below.
        var item = (CityListItem) getItem(position);
        if (item instanceof HistoryHeader) {
            return 1;
        } else if (item instanceof HistoryGrid) {
            return 2;
        } else if (item instanceof HotHeader) {
            return 3;
        } else if (item instanceof HotGrid) {
            return 4;
        } else if (item instanceof LetterHeader) {
            return 5;
        } else if (item instanceof CityRow) {
            return 6;
        } else if (item instanceof SearchRow) {
            return 7;
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        var item = (CityListItem) getItem(position);
        if (item instanceof HistoryHeader) {
            var itemHolder = (ClearHeaderViewHolder) holder;
            // Only the history header gets the flag set to true and the onCurrentClick action; the
            // hot header below gets false and no action.
            var title = holder.itemView.getContext().getString(2131952102);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            ((HistoryHeader) item).getClass();
            itemHolder.bind(title, true, this.onCurrentClick);
        } else if (item instanceof HistoryGrid) {
            var itemHolder = (CityGridViewHolder) holder;
            // History grids and hot grids share one holder type and differ only in the city list
            // they pass.
            itemHolder.bindCities(this.onCityClick, ((HistoryGrid) item).cities);
        } else if (item instanceof HotGrid) {
            var itemHolder = (CityGridViewHolder) holder;
            itemHolder.bindCities(this.onCityClick, ((HotGrid) item).cities);
        } else if (item instanceof HotHeader) {
            var itemHolder = (ClearHeaderViewHolder) holder;
            var title = holder.itemView.getContext().getString(2131952103);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            itemHolder.bind(title, false, null);
        } else if (item instanceof LetterHeader) {
            var itemHolder = (LetterHeaderViewHolder) holder;
            var letter = ((LetterHeader) item).letter;
            Intrinsics.checkNotNullParameter(letter, "letter");
            itemHolder.label.setText(letter);
        } else if (item instanceof CityRow) {
            // City rows and search rows reuse HotCityHeaderViewHolder, which has only a title.
            // Each bind replaces the row's click listener, so a recycled view reports the name it
            // now shows.
            var itemHolder = (HotCityHeaderViewHolder) holder;
            var name = ((CityRow) item).name;
            Intrinsics.checkNotNullParameter(name, "name");
            var onCityClick = this.onCityClick;
            Intrinsics.checkNotNullParameter(onCityClick, "onCityClick");
            itemHolder.title.setText(name);
            itemHolder.itemView.setOnClickListener(new CityClickListener(0, name, onCityClick));
        } else if (item instanceof SearchRow) {
            var itemHolder = (HotCityHeaderViewHolder) holder;
            var name = ((SearchRow) item).name;
            Intrinsics.checkNotNullParameter(name, "name");
            var onCityClick = this.onCityClick;
            Intrinsics.checkNotNullParameter(onCityClick, "onCityClick");
            itemHolder.title.setText(name);
            itemHolder.itemView.setOnClickListener(new CityClickListener(0, name, onCityClick));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        var inflater = LayoutInflater.from(parent.getContext());
        // Types 1 and 3 share a header layout and types 2 and 4 share a grid layout, which matches
        // the shared holder casts in onBindViewHolder.
        if (viewType == 1 || viewType == 3) {
            var view = inflater.inflate(2131558822, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
            viewHolder = new ClearHeaderViewHolder(view);
        } else if (viewType == 2 || viewType == 4) {
            var view = inflater.inflate(2131558818, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
            viewHolder = new CityGridViewHolder(view);
        } else if (viewType == 5) {
            var view = inflater.inflate(2131558819, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
            viewHolder = new LetterHeaderViewHolder(view);
        } else if (viewType != 7) {
            var view = inflater.inflate(2131558820, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
            viewHolder = new HotCityHeaderViewHolder(view);
        } else {
            var view = inflater.inflate(2131558821, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
            viewHolder = new HotCityHeaderViewHolder(view);
        }
        return viewHolder;
    }

    //endregion

    //region Data
    public static final CityDiffCallback diffCallback =
            new CityDiffCallback(0);
    //endregion
}

package app.recycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.androidcale.hear.ctson.R;
import com.recycler.base.adapter.holder.TextImageHolder;
import com.support.common.let.event.log.core.EventLogger;
import com.support.common.let.event.log.core.ItemHolder;

import ad.loader.InfoSource;
import ad.loader.TextFormatter;
import ad.loader.MessageText;

import java.util.ArrayList;
import java.util.List;

import widget.list.cells.CellAdapter;
import widget.list.cells.CellItem;

public class InfoListBinder {
    private CellAdapter adapter = new CellAdapter();
    private List<InfoItem> items = new ArrayList<>();

    /**
     * Finds the list under root and lays it out as a vertical staggered grid of three columns; the
     * item animator is set to null so each rebuild shows without change animations.
     */
    public InfoListBinder(View root) {
        RecyclerView rv = root.findViewById(R.id.ahchiqvysn);
        rv.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rv.setItemAnimator(null);
        rv.setAdapter(adapter);
    }

    // Returns the simple class name written twice, or the empty name as is.
    private String repeatedName() {
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    private String repeatedNameAfterCheck() {
        repeatedName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    private String duplicatedName() {
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public void notifyAdapter() {
        // Passes the adapter a new ArrayList holding the current items, so the list that bindInfo
        // later clears and refills is a different object from the one handed over.
        adapter.setItems(new ArrayList<>(items));
    }

    /**
     * Clears items first, so repeated calls replace the cells rather than append to them. It then
     * adds six cells in a fixed order (first, second, third and fourth value, visibility, sixth
     * value), each with its own drawable, and refreshes the adapter once at the end.
     */
    public void bindInfo(InfoSource info) {
        items.clear();
        repeatedName();
        // Each cell's subtitle comes from MessageText.resolve(""), and its extra is an empty
        // string.
        items.add(new InfoItem(info.getFirstValue(), MessageText.resolve(""), R.drawable.ahchdbvhcl, ""));
        duplicatedNameAfterCheck();
        repeatedName();
        items.add(new InfoItem(info.getSecondValue(), MessageText.resolve(""), R.drawable.ahchdbvgzi, ""));
        items.add(new InfoItem(info.getThirdValue(), MessageText.resolve(""), R.drawable.ahchdbvhdm, ""));
        items.add(new InfoItem(info.getFourthValue(), MessageText.resolve(""), R.drawable.ahchdbvgxz, ""));
        items.add(new InfoItem(info.getVisibility(), MessageText.resolve(""), R.drawable.ahchdbvhta, ""));
        idle();
        idle();
        items.add(new InfoItem(info.getSixthValue(), MessageText.resolve(""), R.drawable.ahchdbvhtk, ""));
        notifyAdapter();
    }

    // Loop without effect, then computes a name that is not used.
    public void spin() {
        for (int i = 0; i < 33; i++) {}
        repeatedNameAfterCheck();
    }

    /**
     * Calls duplicatedName and drops its result, then returns the simple class name written twice,
     * for example "InfoListBinderInfoListBinder". An empty simple name, as an anonymous subclass
     * would have, is returned unchanged.
     */
    public String duplicatedNameAfterCheck() {
        duplicatedName();
        String simpleName = getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    // Loop without effect.
    public void idle() {
        for (int i = 0; i < 68; i++) {}
    }

    /**
     * One grid cell inflated from a fixed layout, holding the strings and icon that bindViews
     * writes into it.
     */
    public static final class InfoItem extends CellItem {
        public String title, subtitle, extra;
        public int iconRes;

        public InfoItem(String title, String subtitle, int iconRes, String extra) {
            super(R.layout.ahchld_lsl);
            this.iconRes = iconRes;
            this.title = title;
            this.subtitle = subtitle;
            this.extra = extra;
        }

        /**
         * Assumes the holder is a TextImageHolder; any other holder type makes the cast throw
         * ClassCastException. Title and subtitle go through TextFormatter, the icon is set
         * directly, and extra is not read here.
         */
        public void bindViews(ItemHolder holder) {

            ((TextImageHolder) holder).setText(R.id.ahchiqvzmc, TextFormatter.format(title));
            ((TextImageHolder) holder).setText(R.id.ahchiqvyzr, TextFormatter.format(subtitle));
            ((TextImageHolder) holder).setImageResource(R.id.ahchiqvyfk, iconRes);

        }

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            // Logs the fixed event code with this cell's subtitle each time the cell attaches,
            // after the superclass has handled the attach.
            EventLogger.log(610173, subtitle);
        }
    }
}

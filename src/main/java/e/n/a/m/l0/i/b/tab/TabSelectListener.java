/*
 * Receives a tab position on selection, and separately when a tab is reselected.
 */
package e.n.a.m.l0.i.b.tab;

public interface TabSelectListener {
    void onTabSelect(int position);
    void onTabReselect(int position);
}

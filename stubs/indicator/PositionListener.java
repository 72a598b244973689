// Stand-in for the gallery layout manager's item-selected listener under its renamed name: told
// the adapter position that settled in the center.
package indicator;

public interface PositionListener {
    void onPositionSelected(int position);
}

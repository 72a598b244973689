// Stand-in for the element type (renamed, not in the tree) of the query results that the merged
// callback com.ixtafen.color.DispatchingCallback copies into a list.
package model;

public class RecordItem {
}

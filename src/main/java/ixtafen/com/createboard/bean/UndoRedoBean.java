/*
 * Wraps one undo or redo step: either a size change (adjust mode, with changeData set) or a list
 * of painted cells (list set). The constructor chosen fixes which of the two fields is filled, and
 * the other stays null. equals compares only steps of the same mode.
 */
package ixtafen.com.createboard.bean;

import java.util.List;

public class UndoRedoBean {

    private boolean adjustMode;
    public List<ColorPos> list;
    public SizeChangeData changeData;

    /**
     * Builds a fresh SizeChangeData from the six values and marks the step as adjust mode.
     */
    public UndoRedoBean(int rows, int columns, int rowOffset, int columnOffset, int offsetRow, int offsetColumn) {
        this.adjustMode = true;
        this.changeData = new SizeChangeData(rows, columns, rowOffset, columnOffset, offsetRow, offsetColumn);
    }

    public UndoRedoBean(SizeChangeData changeData) {
        this.changeData = changeData;
        this.adjustMode = true;
    }

    public UndoRedoBean(List<ColorPos> list) {
        this.list = list;
        this.adjustMode = false;
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof UndoRedoBean){
            UndoRedoBean bean = (UndoRedoBean) o;
            if(adjustMode == bean.adjustMode){
                if(adjustMode){
                    return changeData.equals(bean.changeData);
                }else{
                    boolean isEquals = true;
                    // Two lists match when they have the same size and every cell of this list is
                    // found in the other by row and column; colors and order are not compared.
                    // Example: [(1,2),(3,4)] equals [(3,4),(1,2)] even if their colors differ.
                    if(list.size() == bean.list.size()){
                        List<ColorPos> list1 = bean.list;
                        List<ColorPos> list2 = list;
                        for (ColorPos point : list2) {
                            if(!list1.contains(point)){
                                isEquals = false;
                                break;
                            }
                        }
                    }else{
                        isEquals = false;
                    }
                    return isEquals;
                }
            }
        }
        return false;
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    /**
     * Changing the mode does not fill the matching field, so the field for the new mode may still
     * be null.
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }
}

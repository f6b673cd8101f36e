// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview, not served): base of the data shown in
// tree rows, with the selection state the rows and tree views share.
package com.baozi.treerecyclerview.item;

public class TreeItemData {

    private boolean isSelected;
    /** Some child is selected while this one is not (a partly selected group). */
    private boolean hasSelectedChild;
    private boolean canSelected;
    /** Selecting this one selects its children too. */
    private boolean needSelectAllChild;
    /** Selecting this one selects its children and recomputes its parent (BaseTreeView). */
    private boolean contactParentChild;

    public TreeItemData() {
        this(false, false, false, false, false);
    }

    public TreeItemData(boolean isSelected, boolean hasSelectedChild, boolean canSelected,
                        boolean needSelectAllChild, boolean contactParentChild) {
        this.isSelected = isSelected;
        this.hasSelectedChild = hasSelectedChild;
        this.canSelected = canSelected;
        this.needSelectAllChild = needSelectAllChild;
        this.contactParentChild = contactParentChild;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean getHasSelectedChild() {
        return hasSelectedChild;
    }

    public void setHasSelectedChild(boolean hasSelectedChild) {
        this.hasSelectedChild = hasSelectedChild;
    }

    public boolean getCanSelected() {
        return canSelected;
    }

    public boolean isCanSelected() {
        return canSelected;
    }

    public void setCanSelected(boolean canSelected) {
        this.canSelected = canSelected;
    }

    public boolean getNeedSelectAllChild() {
        return needSelectAllChild;
    }

    public boolean isNeedSelectAllChild() {
        return needSelectAllChild;
    }

    public void setNeedSelectAllChild(boolean needSelectAllChild) {
        this.needSelectAllChild = needSelectAllChild;
    }

    public boolean getContactParentChild() {
        return contactParentChild;
    }

    public void setContactParentChild(boolean contactParentChild) {
        this.contactParentChild = contactParentChild;
    }
}

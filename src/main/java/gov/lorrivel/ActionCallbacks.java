/*
 * Empty callbacks for close, hide, select-all and clear-selection that subclasses override as
 * needed.
 */
package gov.lorrivel;

public class ActionCallbacks {
    //一般操作的回调
    public void onClose(){
    }
    public void onHide(){
    }
    public void onSelectAll(){
    }
    public void onClearSelection(){
    }
}

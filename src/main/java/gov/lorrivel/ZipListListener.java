/*
 * Callbacks for loading an archive's entry list into preview beans.
 */
package gov.lorrivel;

import java.util.List;

public interface ZipListListener {

    void onStart();

    void onError(int errorType);

    void onFinish();

    void onLoaded(List<ZipPreviewBean> entries);

}

// Stand-in for the Helpshift SDK's FAQ screen contract (FaqController implements it).
package com.helpshift.support.contracts;

public interface FaqFragmentListener {
}

/*
 * Declares the one injection method that BaseHiltFragment calls on its generated component.
 */
package app.ixdatix.faq;

import com.soltator.marketsection.fragments.IxdaTixFAQTasteProfileFragment;

public interface TasteProfileInjector {
    void inject(IxdaTixFAQTasteProfileFragment tasteProfileFragment);
  
}

/*
 * Creates one CsiUrlBuilder_Factory when the class is first initialized and shares it through a
 * static field.
 */
package app.ads;

import com.google.android.gms.ads.nonagon.util.logging.csi.CsiUrlBuilder_Factory;

public abstract class CsiFactoryHolder {
  public static final CsiUrlBuilder_Factory csiUrlBuilderFactory;

  static {
    CsiUrlBuilder_Factory factory = new CsiUrlBuilder_Factory();
    csiUrlBuilderFactory = factory;
  }
}

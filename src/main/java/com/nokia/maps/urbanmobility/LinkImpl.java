/*
 * Holds the URL and display text of one link from a transit answer and converts it to the public
 * Link through the factory installed with setFactory, which must be set before a non-null value is
 * converted. Equality and hash code combine both fields; url is taken unchanged and must be
 * non-null, because equals and hashCode dereference it.
 */
package com.nokia.maps.urbanmobility;

import com.here.android.mpa.urbanmobility.Link;
import com.nokia.maps.ClassInitializer;
import com.nokia.maps.Creator;

/**
 * Link given with a departure board. Text falls back to "".
 */
public class LinkImpl {

  static {
    ClassInitializer.initialize(Link.class);
  }

  private String url;
  private String text;

  protected LinkImpl(com.here.transit.client.api.model.TransitLink raw) {
    this.url = raw.url;
    this.text = raw.text.orElse("");
  }

  @Override
  @SuppressWarnings("SimplifiableIfStatement")
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    LinkImpl that = (LinkImpl) o;
    if (!url.equals(that.url)) return false;
    return text.equals(that.text);
  }

  @Override
  public int hashCode() {
    int result = url.hashCode();
    result = 31 * result + text.hashCode();
    return result;
  }

  private static Creator<Link, LinkImpl> factory;

  static Link toLink(LinkImpl impl) {
    return impl != null ? factory.create(impl) : null;
  }

  public static void setFactory(Creator<Link, LinkImpl> f) {
    factory = f;
  }
}

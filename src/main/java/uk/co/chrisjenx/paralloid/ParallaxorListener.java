package uk.co.chrisjenx.paralloid;

/**
 * Interface definition for handling and passing on
 * ParallaxView wrapped events
 */
public interface ParallaxorListener extends OnScrollChangedListener {
}

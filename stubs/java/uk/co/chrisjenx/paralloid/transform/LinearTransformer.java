// Stand-in for Paralloid (uk.co.chrisjenx.paralloid.transform), written from the app's calls:
// the parallaxed view moves by the scroll times the factor.
package uk.co.chrisjenx.paralloid.transform;

public class LinearTransformer implements Transformer {
    @Override
    public int[] scroll(float x, float y, float factor) {
        return new int[]{(int) (x * factor), (int) (y * factor)};
    }
}

// Stand-in for android.support.v4.app.FixedFragmentStatePagerAdapter (not a support-v4 class; an
// app-side variant of FragmentStatePagerAdapter), written from the app's calls: the adapters only
// need the FragmentManager constructor and the getItem/getCount contract, which
// FragmentStatePagerAdapter provides.
package android.support.v4.app;

public abstract class FixedFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public FixedFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}

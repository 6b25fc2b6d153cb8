// Stand-in for the ad network's banner view: an empty view over the game that is shown and hidden
// as the game asks, from any thread, and shows nothing.
package stand.ads;

import android.content.Context;
import android.view.View;

public class AdBanner extends View
{
    public AdBanner(Context context)
    {
        super(context);
        setVisibility(GONE);
    }

    public void setShown(final boolean shown)
    {
        post(new Runnable()
        {
            @Override
            public void run()
            {
                setVisibility(shown ? VISIBLE : GONE);
            }
        });
    }
}

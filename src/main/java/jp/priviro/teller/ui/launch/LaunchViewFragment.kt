/*
 * Fragment that only inflates the launch layout without attaching it to its container, which the
 * fragment manager does later; it keeps no state and adds nothing on destroy.
 */
package jp.priviro.teller.ui.launch

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.priviro.teller.R

class LaunchViewFragment : Fragment() {
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_launch_view, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

package com.ixvero.powercontrol.activity.start.viewpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.ixvero.powercontrol.R
import com.ixvero.powercontrol.activity.start.WizardActivity

/** A page of the wizard: its text, and skip. */
open class WizardFragment : Fragment() {
    protected open val layout = R.layout.fragment_wizard

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layout, container, false)
        arguments?.getString(TEXT)?.let { view.findViewById<TextView>(R.id.text).text = it }
        ButterKnife.bind(this, view)
        return view
    }

    fun onSkip() = (activity as WizardActivity).skip()

    companion object {
        private const val TEXT = "text"

        fun page(text: String) = WizardFragment().apply { arguments = Bundle().apply { putString(TEXT, text) } }
    }
}

/*
 * Shows one feed URL in a WebView with JavaScript turned on; newInstance creates it with that URL
 * stored in its arguments. If the URL argument is missing, the fragment triggers back navigation
 * instead of loading anything. CustomWebViewClient tracks whether the current page has finished
 * loading. While a page is loading, navigation stays inside the WebView. Once it has loaded, link
 * navigation goes to custom tabs.
 */
package org.fenrovik.radiolib.fragment

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import org.fenrovik.radiolib.databinding.FeedDetailWebviewFragmentBinding
import org.fenrovik.radiolib.utils.openUrlInCustomTabs

class FeedDetailWebViewFragment : Fragment() {
    private var _binding: FeedDetailWebviewFragmentBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FeedDetailWebviewFragmentBinding.inflate(layoutInflater, container, false)
        val feedUrl = arguments?.getString(KEY_FEED_URL, null)
        if (feedUrl == null) {
            // The inflated root is still returned after the back press, with an empty WebView.
            activity?.onBackPressed()
        } else {

            // The client is set before loadUrl, so the first load already goes through its rules.
            binding.feedDetailWebView.webViewClient = CustomWebViewClient(requireContext())
            with(binding.feedDetailWebView.settings) {
                javaScriptEnabled = true
            }
            binding.feedDetailWebView.loadUrl(feedUrl)
        }
        return binding.root
    }


    // Once the page has loaded, further navigation is opened in custom tabs instead of the WebView
    private class CustomWebViewClient(private val context: Context) : WebViewClient() {

        /**
         * Set false when each page starts and true when it finishes, which separates in-load
         * redirects from later link taps.
         */
        private var loadingFinished = false
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            loadingFinished = false
        }

        override fun onPageFinished(view: WebView, url: String) {
            loadingFinished = true
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val requestUrl = request.url.toString()
            // The request-based overload delegates to the string one, so both callback paths apply
            // the same rule.
            return shouldOverrideUrlLoading(view, requestUrl)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (!loadingFinished) {
                // Returning false lets the WebView load the URL itself, so redirects during a page
                // load stay inside it.
                return false
            }
            openUrlInCustomTabs(context, url)
            // Returning true stops the WebView from navigating, leaving the loaded page in place
            // behind the custom tab.
            return true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {

        private const val KEY_FEED_URL = "feed_url"

        /**
         * The only place the argument key is written, which is what lets onCreateView find the
         * URL.
         */
        fun newInstance(feedUrl: String): FeedDetailWebViewFragment {
            val fragment = FeedDetailWebViewFragment()
            val bundle = bundleOf(KEY_FEED_URL to feedUrl)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/*
 * Declares an Application subclass that adds nothing to the platform's default behavior.
 */
package org.fenrovik.sample

import android.app.Application

class SampleApp : Application()

/*
 * Declares three ways to get a LoadTask of Item from a Request, Config and int timeout; two also
 * take a Boolean flag.
 */
package app.loader

import core.Config
import core.LoadTask
import request.Request
import model.Item

interface ResultLoader {
    fun loadWithFlag(forceLoad: Boolean, request: Request, options: Config, timeout: Int): LoadTask<Item>
    fun loadDefault(request: Request, options: Config, timeout: Int): LoadTask<Item>
    fun loadWithFlagAlt(forceLoad: Boolean, request: Request, options: Config, timeout: Int): LoadTask<Item>
}

/*
 * Callbacks for running a search with a keyword and for ending the search.
 */
package app.music

interface SearchListener {

    fun finishSearch()
    fun search(keyword: String)

}

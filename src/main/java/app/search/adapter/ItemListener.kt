package app.search.adapter

/**
 * Listener passed to the search adapters.
 */
interface ItemListener

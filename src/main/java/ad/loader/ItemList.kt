/*
 * Collection of Item that also supports positional lookup returning a nullable Item.
 */
package ad.loader

interface ItemList : Collection<Item> {

    operator fun get(index: Int): Item?

}

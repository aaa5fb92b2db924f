package ad.loader

/** An entry of an [ItemList]. */
interface Item

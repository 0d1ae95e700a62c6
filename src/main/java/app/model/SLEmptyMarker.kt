/*
 * Type with only a private no-argument constructor, so outside code cannot create instances.
 */
package app.model

class SLEmptyMarker private constructor()

/*
 * Marker interface that declares no members.
 */
package ru.syneren.eshop.presentation

interface PresentationMarker

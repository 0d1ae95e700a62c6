/*
 * Maps alternate model names onto one type each, so SL-prefixed and plain names can be used
 * interchangeably in either direction.
 */
package app.model

typealias SLAddress = Address

typealias AddressSerializer = SLAddressSerializer

typealias Aggregation = SLAggregation

typealias AggregationFilter = SearchFilter

typealias CatalogItemInShop = SLCatalogItemInShop

typealias OrderDelivery = SLOrderDelivery

typealias SLPayRegisterSberbankResponse = PayRegisterSberbankResponse

typealias SLSignupResponse = SignupResponse

typealias SignupResponseSerializer = SLSignupResponseSerializer

typealias SLSignupType = SignupType

typealias SLSignupTypeSerializer = SignupTypeSerializer

typealias SLCommunicationType = CommunicationType

typealias CommunicationSerializer = SLCommunicationSerializer

typealias GeoPoint = SLPoint

typealias LocationSerializer = GeoPointSerializer

typealias Rectangle = SLRectangle

/**
 * Remain is CatalogItemRemains, the per-shop stock entry in CatalogItemWithRemains.remains.
 */
typealias Remain = CatalogItemRemains

/**
 * SLWeekWorkTime, WorkTimes and WorkSchedule all name WeekWorkTime, and WorkTimesSerializer names
 * its serializer.
 */
typealias SLWeekWorkTime = WeekWorkTime

typealias WorkTimes = WeekWorkTime

typealias WorkSchedule = WeekWorkTime

typealias WorkTimesSerializer = WeekWorkTimeSerializer

typealias SearchOrder = SortOrder

typealias SearchOrderSerializer = SortOrderSerializer

/**
 * SLProperty and PropertyItem both name Property, and PropertyItemSerializer is
 * PropertySerializer.
 */
typealias SLProperty = Property

typealias PropertyItem = Property

typealias PropertyItemSerializer = PropertySerializer

typealias OrderItem = OrderItemModel

-- The sample analytic workspace GLOBAL of the user GLOBAL (password "global"), as the dictionary of
-- standin/dictionary.sql describes it.
--
-- Dimensions, each level-based with one hierarchy, a dimension view, a hierarchy view, and for
-- every level a long-description spread attribute (LEVEL_LONG_DESCRIPTION) with its column in the
-- hierarchy view:
--   TIME     (type TIME)  hierarchy CALENDAR:       YEAR > QUARTER > MONTH; also end-date spread
--                                                   attributes; visibility by dimension level
--   PRODUCT               hierarchy MERCHANDISE:    ALL_PRODUCTS > CATEGORY > ITEM; visibility by
--                                                   hierarchy level
--   CHANNEL               hierarchy SALES_CHANNELS: ALL_CHANNELS > CHANNEL_TYPE; no default
--                                                   hierarchy named, LONG_DESCRIPTION visible to all
-- Cubes:
--   SALES_CUBE     TIME, PRODUCT, CHANNEL: stored SALES, UNITS, COST; derived PROFIT, AVG_PRICE
--   PRICE_CUBE     TIME, PRODUCT: stored UNIT_PRICE, UNIT_COST
--   FORECAST_CUBE  TIME, PRODUCT: no measures, so not compatible with the OBIEE Administrator

CREATE USER GLOBAL PASSWORD 'global';

INSERT INTO ALL_OLAP2_AWS (OWNER, AW, SF_VERSION) VALUES
  ('GLOBAL', 'GLOBAL',  '11.2.0.0.0'),
  ('GLOBAL', 'SCRATCH', NULL),
  ('SYS',    'EXPRESS', '11.2.0.0.0');

INSERT INTO ALL_CUBE_DIMENSIONS (OWNER, DIMENSION_NAME, DIMENSION_TYPE, AW_NAME, DEFAULT_HIERARCHY_NAME, DESCRIPTION) VALUES
  ('GLOBAL', 'TIME',    'TIME',     'GLOBAL', 'CALENDAR',    'Time'),
  ('GLOBAL', 'PRODUCT', 'STANDARD', 'GLOBAL', 'MERCHANDISE', 'Product'),
  ('GLOBAL', 'CHANNEL', 'STANDARD', 'GLOBAL', NULL,          'Channel');

INSERT INTO ALL_CUBE_HIERARCHIES (OWNER, DIMENSION_NAME, HIERARCHY_NAME, HIERARCHY_TYPE, DESCRIPTION) VALUES
  ('GLOBAL', 'TIME',    'CALENDAR',       'LEVEL', 'Calendar'),
  ('GLOBAL', 'PRODUCT', 'MERCHANDISE',    'LEVEL', 'Merchandise'),
  ('GLOBAL', 'CHANNEL', 'SALES_CHANNELS', 'LEVEL', 'Sales Channels');

INSERT INTO ALL_CUBE_DIM_LEVELS (OWNER, DIMENSION_NAME, LEVEL_NAME, DESCRIPTION) VALUES
  ('GLOBAL', 'TIME',    'YEAR',         'Year'),
  ('GLOBAL', 'TIME',    'QUARTER',      'Quarter'),
  ('GLOBAL', 'TIME',    'MONTH',        'Month'),
  ('GLOBAL', 'PRODUCT', 'ALL_PRODUCTS', 'All Products'),
  ('GLOBAL', 'PRODUCT', 'CATEGORY',     'Category'),
  ('GLOBAL', 'PRODUCT', 'ITEM',         'Item'),
  ('GLOBAL', 'CHANNEL', 'ALL_CHANNELS', 'All Channels'),
  ('GLOBAL', 'CHANNEL', 'CHANNEL_TYPE', 'Channel Type');

-- ORDER_NUM counts from the top level down.
INSERT INTO ALL_CUBE_HIER_LEVELS (OWNER, DIMENSION_NAME, HIERARCHY_NAME, LEVEL_NAME, ORDER_NUM, DESCRIPTION) VALUES
  ('GLOBAL', 'TIME',    'CALENDAR',       'YEAR',         0, 'Year'),
  ('GLOBAL', 'TIME',    'CALENDAR',       'QUARTER',      1, 'Quarter'),
  ('GLOBAL', 'TIME',    'CALENDAR',       'MONTH',        2, 'Month'),
  ('GLOBAL', 'PRODUCT', 'MERCHANDISE',    'ALL_PRODUCTS', 0, 'All Products'),
  ('GLOBAL', 'PRODUCT', 'MERCHANDISE',    'CATEGORY',     1, 'Category'),
  ('GLOBAL', 'PRODUCT', 'MERCHANDISE',    'ITEM',         2, 'Item'),
  ('GLOBAL', 'CHANNEL', 'SALES_CHANNELS', 'ALL_CHANNELS', 0, 'All Channels'),
  ('GLOBAL', 'CHANNEL', 'SALES_CHANNELS', 'CHANNEL_TYPE', 1, 'Channel Type');

INSERT INTO ALL_CUBE_ATTRIBUTES (OWNER, DIMENSION_NAME, ATTRIBUTE_NAME, ATTRIBUTE_ROLE, DATA_TYPE, DESCRIPTION) VALUES
  ('GLOBAL', 'TIME',    'LONG_DESCRIPTION',              'LONG_DESCRIPTION',  'VARCHAR2', 'Long Description'),
  ('GLOBAL', 'TIME',    'SHORT_DESCRIPTION',             'SHORT_DESCRIPTION', 'VARCHAR2', 'Short Description'),
  ('GLOBAL', 'TIME',    'END_DATE',                      'END_DATE',          'DATE',     'End Date'),
  ('GLOBAL', 'TIME',    'TIME_SPAN',                     'TIME_SPAN',         'NUMBER',   'Time Span'),
  ('GLOBAL', 'TIME',    'YEAR_LONG_DESCRIPTION',         NULL,                'VARCHAR2', 'Year Long Description'),
  ('GLOBAL', 'TIME',    'QUARTER_LONG_DESCRIPTION',      NULL,                'VARCHAR2', 'Quarter Long Description'),
  ('GLOBAL', 'TIME',    'MONTH_LONG_DESCRIPTION',        NULL,                'VARCHAR2', 'Month Long Description'),
  ('GLOBAL', 'TIME',    'YEAR_END_DATE',                 NULL,                'DATE',     'Year End Date'),
  ('GLOBAL', 'TIME',    'QUARTER_END_DATE',              NULL,                'DATE',     'Quarter End Date'),
  ('GLOBAL', 'TIME',    'MONTH_END_DATE',                NULL,                'DATE',     'Month End Date'),
  ('GLOBAL', 'PRODUCT', 'LONG_DESCRIPTION',              'LONG_DESCRIPTION',  'VARCHAR2', 'Long Description'),
  ('GLOBAL', 'PRODUCT', 'SHORT_DESCRIPTION',             'SHORT_DESCRIPTION', 'VARCHAR2', 'Short Description'),
  ('GLOBAL', 'PRODUCT', 'UNIT_OF_MEASURE',               NULL,                'VARCHAR2', 'Unit Of Measure'),
  ('GLOBAL', 'PRODUCT', 'ALL_PRODUCTS_LONG_DESCRIPTION', NULL,                'VARCHAR2', 'All Products Long Description'),
  ('GLOBAL', 'PRODUCT', 'CATEGORY_LONG_DESCRIPTION',     NULL,                'VARCHAR2', 'Category Long Description'),
  ('GLOBAL', 'PRODUCT', 'ITEM_LONG_DESCRIPTION',         NULL,                'VARCHAR2', 'Item Long Description'),
  ('GLOBAL', 'CHANNEL', 'LONG_DESCRIPTION',              'LONG_DESCRIPTION',  'VARCHAR2', 'Long Description'),
  ('GLOBAL', 'CHANNEL', 'ALL_CHANNELS_LONG_DESCRIPTION', NULL,                'VARCHAR2', 'All Channels Long Description'),
  ('GLOBAL', 'CHANNEL', 'CHANNEL_TYPE_LONG_DESCRIPTION', NULL,                'VARCHAR2', 'Channel Type Long Description');

INSERT INTO ALL_CUBE_ATTR_VISIBILITY (OWNER, DIMENSION_NAME, ATTRIBUTE_NAME, FROM_TYPE, TO_TYPE, HIERARCHY_NAME, LEVEL_NAME) VALUES
  ('GLOBAL', 'TIME',    'LONG_DESCRIPTION',              'DIM_LEVEL',  'DIM_LEVEL',  NULL,          'YEAR'),
  ('GLOBAL', 'TIME',    'LONG_DESCRIPTION',              'DIM_LEVEL',  'DIM_LEVEL',  NULL,          'QUARTER'),
  ('GLOBAL', 'TIME',    'LONG_DESCRIPTION',              'DIM_LEVEL',  'DIM_LEVEL',  NULL,          'MONTH'),
  ('GLOBAL', 'TIME',    'SHORT_DESCRIPTION',             'DIM_LEVEL',  'DIM_LEVEL',  NULL,          'YEAR'),
  ('GLOBAL', 'TIME',    'SHORT_DESCRIPTION',             'DIM_LEVEL',  'DIM_LEVEL',  NULL,          'QUARTER'),
  ('GLOBAL', 'TIME',    'SHORT_DESCRIPTION',             'DIM_LEVEL',  'DIM_LEVEL',  NULL,          'MONTH'),
  ('GLOBAL', 'TIME',    'END_DATE',                      'DIM_LEVEL',  'DIM_LEVEL',  NULL,          'YEAR'),
  ('GLOBAL', 'TIME',    'END_DATE',                      'DIM_LEVEL',  'DIM_LEVEL',  NULL,          'QUARTER'),
  ('GLOBAL', 'TIME',    'END_DATE',                      'DIM_LEVEL',  'DIM_LEVEL',  NULL,          'MONTH'),
  ('GLOBAL', 'TIME',    'TIME_SPAN',                     'DIM_LEVEL',  'DIM_LEVEL',  NULL,          'YEAR'),
  ('GLOBAL', 'TIME',    'TIME_SPAN',                     'DIM_LEVEL',  'DIM_LEVEL',  NULL,          'QUARTER'),
  ('GLOBAL', 'TIME',    'TIME_SPAN',                     'DIM_LEVEL',  'DIM_LEVEL',  NULL,          'MONTH'),
  ('GLOBAL', 'TIME',    'YEAR_LONG_DESCRIPTION',         'DIM_LEVEL',  'DIM_LEVEL',  NULL,          'YEAR'),
  ('GLOBAL', 'TIME',    'QUARTER_LONG_DESCRIPTION',      'DIM_LEVEL',  'DIM_LEVEL',  NULL,          'QUARTER'),
  ('GLOBAL', 'TIME',    'MONTH_LONG_DESCRIPTION',        'DIM_LEVEL',  'DIM_LEVEL',  NULL,          'MONTH'),
  ('GLOBAL', 'TIME',    'YEAR_END_DATE',                 'DIM_LEVEL',  'DIM_LEVEL',  NULL,          'YEAR'),
  ('GLOBAL', 'TIME',    'QUARTER_END_DATE',              'DIM_LEVEL',  'DIM_LEVEL',  NULL,          'QUARTER'),
  ('GLOBAL', 'TIME',    'MONTH_END_DATE',                'DIM_LEVEL',  'DIM_LEVEL',  NULL,          'MONTH'),
  ('GLOBAL', 'PRODUCT', 'LONG_DESCRIPTION',              'HIER_LEVEL', 'HIER_LEVEL', 'MERCHANDISE', 'ALL_PRODUCTS'),
  ('GLOBAL', 'PRODUCT', 'LONG_DESCRIPTION',              'HIER_LEVEL', 'HIER_LEVEL', 'MERCHANDISE', 'CATEGORY'),
  ('GLOBAL', 'PRODUCT', 'LONG_DESCRIPTION',              'HIER_LEVEL', 'HIER_LEVEL', 'MERCHANDISE', 'ITEM'),
  ('GLOBAL', 'PRODUCT', 'SHORT_DESCRIPTION',             'HIER_LEVEL', 'HIER_LEVEL', 'MERCHANDISE', 'ALL_PRODUCTS'),
  ('GLOBAL', 'PRODUCT', 'SHORT_DESCRIPTION',             'HIER_LEVEL', 'HIER_LEVEL', 'MERCHANDISE', 'CATEGORY'),
  ('GLOBAL', 'PRODUCT', 'SHORT_DESCRIPTION',             'HIER_LEVEL', 'HIER_LEVEL', 'MERCHANDISE', 'ITEM'),
  ('GLOBAL', 'PRODUCT', 'UNIT_OF_MEASURE',               'DIM_LEVEL',  'DIM_LEVEL',  NULL,          'ITEM'),
  ('GLOBAL', 'PRODUCT', 'ALL_PRODUCTS_LONG_DESCRIPTION', 'HIER_LEVEL', 'HIER_LEVEL', 'MERCHANDISE', 'ALL_PRODUCTS'),
  ('GLOBAL', 'PRODUCT', 'CATEGORY_LONG_DESCRIPTION',     'HIER_LEVEL', 'HIER_LEVEL', 'MERCHANDISE', 'CATEGORY'),
  ('GLOBAL', 'PRODUCT', 'ITEM_LONG_DESCRIPTION',         'HIER_LEVEL', 'HIER_LEVEL', 'MERCHANDISE', 'ITEM'),
  ('GLOBAL', 'CHANNEL', 'LONG_DESCRIPTION',              'DIMENSION',  'DIMENSION',  NULL,          NULL),
  ('GLOBAL', 'CHANNEL', 'ALL_CHANNELS_LONG_DESCRIPTION', 'DIM_LEVEL',  'DIM_LEVEL',  NULL,          'ALL_CHANNELS'),
  ('GLOBAL', 'CHANNEL', 'CHANNEL_TYPE_LONG_DESCRIPTION', 'DIM_LEVEL',  'DIM_LEVEL',  NULL,          'CHANNEL_TYPE');

INSERT INTO ALL_CUBE_DIM_VIEWS (OWNER, DIMENSION_NAME, VIEW_NAME) VALUES
  ('GLOBAL', 'TIME',    'TIME_VIEW'),
  ('GLOBAL', 'PRODUCT', 'PRODUCT_VIEW'),
  ('GLOBAL', 'CHANNEL', 'CHANNEL_VIEW');

INSERT INTO ALL_CUBE_DIM_VIEW_COLUMNS (OWNER, DIMENSION_NAME, VIEW_NAME, COLUMN_NAME, COLUMN_TYPE, OBJECT_NAME) VALUES
  ('GLOBAL', 'TIME',    'TIME_VIEW',    'DIM_KEY',           'KEY',        'TIME'),
  ('GLOBAL', 'TIME',    'TIME_VIEW',    'LEVEL_NAME',        'LEVEL_NAME', 'LEVEL_NAME'),
  ('GLOBAL', 'TIME',    'TIME_VIEW',    'LONG_DESCRIPTION',  'ATTRIBUTE',  'LONG_DESCRIPTION'),
  ('GLOBAL', 'TIME',    'TIME_VIEW',    'SHORT_DESCRIPTION', 'ATTRIBUTE',  'SHORT_DESCRIPTION'),
  ('GLOBAL', 'TIME',    'TIME_VIEW',    'END_DATE',          'ATTRIBUTE',  'END_DATE'),
  ('GLOBAL', 'TIME',    'TIME_VIEW',    'TIME_SPAN',         'ATTRIBUTE',  'TIME_SPAN'),
  ('GLOBAL', 'PRODUCT', 'PRODUCT_VIEW', 'DIM_KEY',           'KEY',        'PRODUCT'),
  ('GLOBAL', 'PRODUCT', 'PRODUCT_VIEW', 'LEVEL_NAME',        'LEVEL_NAME', 'LEVEL_NAME'),
  ('GLOBAL', 'PRODUCT', 'PRODUCT_VIEW', 'LONG_DESCRIPTION',  'ATTRIBUTE',  'LONG_DESCRIPTION'),
  ('GLOBAL', 'PRODUCT', 'PRODUCT_VIEW', 'SHORT_DESCRIPTION', 'ATTRIBUTE',  'SHORT_DESCRIPTION'),
  ('GLOBAL', 'PRODUCT', 'PRODUCT_VIEW', 'UNIT_OF_MEASURE',   'ATTRIBUTE',  'UNIT_OF_MEASURE'),
  ('GLOBAL', 'CHANNEL', 'CHANNEL_VIEW', 'DIM_KEY',           'KEY',        'CHANNEL'),
  ('GLOBAL', 'CHANNEL', 'CHANNEL_VIEW', 'LEVEL_NAME',        'LEVEL_NAME', 'LEVEL_NAME'),
  ('GLOBAL', 'CHANNEL', 'CHANNEL_VIEW', 'LONG_DESCRIPTION',  'ATTRIBUTE',  'LONG_DESCRIPTION');

INSERT INTO ALL_CUBE_HIER_VIEWS (OWNER, DIMENSION_NAME, HIERARCHY_NAME, VIEW_NAME) VALUES
  ('GLOBAL', 'TIME',    'CALENDAR',       'TIME_CALENDAR_VIEW'),
  ('GLOBAL', 'PRODUCT', 'MERCHANDISE',    'PRODUCT_MERCHANDISE_VIEW'),
  ('GLOBAL', 'CHANNEL', 'SALES_CHANNELS', 'CHANNEL_SALES_CHANNELS_VIEW');

INSERT INTO ALL_CUBE_HIER_VIEW_COLUMNS (OWNER, DIMENSION_NAME, HIERARCHY_NAME, VIEW_NAME, COLUMN_NAME, COLUMN_TYPE, OBJECT_NAME) VALUES
  ('GLOBAL', 'TIME',    'CALENDAR',       'TIME_CALENDAR_VIEW',          'DIM_KEY',                       'KEY',        'TIME'),
  ('GLOBAL', 'TIME',    'CALENDAR',       'TIME_CALENDAR_VIEW',          'LEVEL_NAME',                    'LEVEL_NAME', 'LEVEL_NAME'),
  ('GLOBAL', 'TIME',    'CALENDAR',       'TIME_CALENDAR_VIEW',          'PARENT',                        'PARENT',     'PARENT'),
  ('GLOBAL', 'TIME',    'CALENDAR',       'TIME_CALENDAR_VIEW',          'DEPTH',                         'DEPTH',      'DEPTH'),
  ('GLOBAL', 'TIME',    'CALENDAR',       'TIME_CALENDAR_VIEW',          'HIER_ORDER',                    'HIER_ORDER', 'HIER_ORDER'),
  ('GLOBAL', 'TIME',    'CALENDAR',       'TIME_CALENDAR_VIEW',          'LONG_DESCRIPTION',              'ATTRIBUTE',  'LONG_DESCRIPTION'),
  ('GLOBAL', 'TIME',    'CALENDAR',       'TIME_CALENDAR_VIEW',          'SHORT_DESCRIPTION',             'ATTRIBUTE',  'SHORT_DESCRIPTION'),
  ('GLOBAL', 'TIME',    'CALENDAR',       'TIME_CALENDAR_VIEW',          'END_DATE',                      'ATTRIBUTE',  'END_DATE'),
  ('GLOBAL', 'TIME',    'CALENDAR',       'TIME_CALENDAR_VIEW',          'TIME_SPAN',                     'ATTRIBUTE',  'TIME_SPAN'),
  ('GLOBAL', 'TIME',    'CALENDAR',       'TIME_CALENDAR_VIEW',          'YEAR',                          'LEVEL',      'YEAR'),
  ('GLOBAL', 'TIME',    'CALENDAR',       'TIME_CALENDAR_VIEW',          'QUARTER',                       'LEVEL',      'QUARTER'),
  ('GLOBAL', 'TIME',    'CALENDAR',       'TIME_CALENDAR_VIEW',          'MONTH',                         'LEVEL',      'MONTH'),
  ('GLOBAL', 'TIME',    'CALENDAR',       'TIME_CALENDAR_VIEW',          'YEAR_LONG_DESCRIPTION',         'ATTRIBUTE',  'YEAR_LONG_DESCRIPTION'),
  ('GLOBAL', 'TIME',    'CALENDAR',       'TIME_CALENDAR_VIEW',          'QUARTER_LONG_DESCRIPTION',      'ATTRIBUTE',  'QUARTER_LONG_DESCRIPTION'),
  ('GLOBAL', 'TIME',    'CALENDAR',       'TIME_CALENDAR_VIEW',          'MONTH_LONG_DESCRIPTION',        'ATTRIBUTE',  'MONTH_LONG_DESCRIPTION'),
  ('GLOBAL', 'TIME',    'CALENDAR',       'TIME_CALENDAR_VIEW',          'YEAR_END_DATE',                 'ATTRIBUTE',  'YEAR_END_DATE'),
  ('GLOBAL', 'TIME',    'CALENDAR',       'TIME_CALENDAR_VIEW',          'QUARTER_END_DATE',              'ATTRIBUTE',  'QUARTER_END_DATE'),
  ('GLOBAL', 'TIME',    'CALENDAR',       'TIME_CALENDAR_VIEW',          'MONTH_END_DATE',                'ATTRIBUTE',  'MONTH_END_DATE'),
  ('GLOBAL', 'PRODUCT', 'MERCHANDISE',    'PRODUCT_MERCHANDISE_VIEW',    'DIM_KEY',                       'KEY',        'PRODUCT'),
  ('GLOBAL', 'PRODUCT', 'MERCHANDISE',    'PRODUCT_MERCHANDISE_VIEW',    'LEVEL_NAME',                    'LEVEL_NAME', 'LEVEL_NAME'),
  ('GLOBAL', 'PRODUCT', 'MERCHANDISE',    'PRODUCT_MERCHANDISE_VIEW',    'PARENT',                        'PARENT',     'PARENT'),
  ('GLOBAL', 'PRODUCT', 'MERCHANDISE',    'PRODUCT_MERCHANDISE_VIEW',    'DEPTH',                         'DEPTH',      'DEPTH'),
  ('GLOBAL', 'PRODUCT', 'MERCHANDISE',    'PRODUCT_MERCHANDISE_VIEW',    'HIER_ORDER',                    'HIER_ORDER', 'HIER_ORDER'),
  ('GLOBAL', 'PRODUCT', 'MERCHANDISE',    'PRODUCT_MERCHANDISE_VIEW',    'LONG_DESCRIPTION',              'ATTRIBUTE',  'LONG_DESCRIPTION'),
  ('GLOBAL', 'PRODUCT', 'MERCHANDISE',    'PRODUCT_MERCHANDISE_VIEW',    'SHORT_DESCRIPTION',             'ATTRIBUTE',  'SHORT_DESCRIPTION'),
  ('GLOBAL', 'PRODUCT', 'MERCHANDISE',    'PRODUCT_MERCHANDISE_VIEW',    'UNIT_OF_MEASURE',               'ATTRIBUTE',  'UNIT_OF_MEASURE'),
  ('GLOBAL', 'PRODUCT', 'MERCHANDISE',    'PRODUCT_MERCHANDISE_VIEW',    'ALL_PRODUCTS',                  'LEVEL',      'ALL_PRODUCTS'),
  ('GLOBAL', 'PRODUCT', 'MERCHANDISE',    'PRODUCT_MERCHANDISE_VIEW',    'CATEGORY',                      'LEVEL',      'CATEGORY'),
  ('GLOBAL', 'PRODUCT', 'MERCHANDISE',    'PRODUCT_MERCHANDISE_VIEW',    'ITEM',                          'LEVEL',      'ITEM'),
  ('GLOBAL', 'PRODUCT', 'MERCHANDISE',    'PRODUCT_MERCHANDISE_VIEW',    'ALL_PRODUCTS_LONG_DESCRIPTION', 'ATTRIBUTE',  'ALL_PRODUCTS_LONG_DESCRIPTION'),
  ('GLOBAL', 'PRODUCT', 'MERCHANDISE',    'PRODUCT_MERCHANDISE_VIEW',    'CATEGORY_LONG_DESCRIPTION',     'ATTRIBUTE',  'CATEGORY_LONG_DESCRIPTION'),
  ('GLOBAL', 'PRODUCT', 'MERCHANDISE',    'PRODUCT_MERCHANDISE_VIEW',    'ITEM_LONG_DESCRIPTION',         'ATTRIBUTE',  'ITEM_LONG_DESCRIPTION'),
  ('GLOBAL', 'CHANNEL', 'SALES_CHANNELS', 'CHANNEL_SALES_CHANNELS_VIEW', 'DIM_KEY',                       'KEY',        'CHANNEL'),
  ('GLOBAL', 'CHANNEL', 'SALES_CHANNELS', 'CHANNEL_SALES_CHANNELS_VIEW', 'LEVEL_NAME',                    'LEVEL_NAME', 'LEVEL_NAME'),
  ('GLOBAL', 'CHANNEL', 'SALES_CHANNELS', 'CHANNEL_SALES_CHANNELS_VIEW', 'PARENT',                        'PARENT',     'PARENT'),
  ('GLOBAL', 'CHANNEL', 'SALES_CHANNELS', 'CHANNEL_SALES_CHANNELS_VIEW', 'DEPTH',                         'DEPTH',      'DEPTH'),
  ('GLOBAL', 'CHANNEL', 'SALES_CHANNELS', 'CHANNEL_SALES_CHANNELS_VIEW', 'HIER_ORDER',                    'HIER_ORDER', 'HIER_ORDER'),
  ('GLOBAL', 'CHANNEL', 'SALES_CHANNELS', 'CHANNEL_SALES_CHANNELS_VIEW', 'LONG_DESCRIPTION',              'ATTRIBUTE',  'LONG_DESCRIPTION'),
  ('GLOBAL', 'CHANNEL', 'SALES_CHANNELS', 'CHANNEL_SALES_CHANNELS_VIEW', 'ALL_CHANNELS',                  'LEVEL',      'ALL_CHANNELS'),
  ('GLOBAL', 'CHANNEL', 'SALES_CHANNELS', 'CHANNEL_SALES_CHANNELS_VIEW', 'CHANNEL_TYPE',                  'LEVEL',      'CHANNEL_TYPE'),
  ('GLOBAL', 'CHANNEL', 'SALES_CHANNELS', 'CHANNEL_SALES_CHANNELS_VIEW', 'ALL_CHANNELS_LONG_DESCRIPTION', 'ATTRIBUTE',  'ALL_CHANNELS_LONG_DESCRIPTION'),
  ('GLOBAL', 'CHANNEL', 'SALES_CHANNELS', 'CHANNEL_SALES_CHANNELS_VIEW', 'CHANNEL_TYPE_LONG_DESCRIPTION', 'ATTRIBUTE',  'CHANNEL_TYPE_LONG_DESCRIPTION');

INSERT INTO ALL_CUBES (OWNER, CUBE_NAME, AW_NAME, SPARSE_TYPE, DESCRIPTION) VALUES
  ('GLOBAL', 'SALES_CUBE',    'GLOBAL', 'COMPRESSED', 'Sales Cube'),
  ('GLOBAL', 'PRICE_CUBE',    'GLOBAL', 'STANDARD',   'Price Cube'),
  ('GLOBAL', 'FORECAST_CUBE', 'GLOBAL', 'STANDARD',   'Forecast Cube');

INSERT INTO ALL_CUBE_MEASURES (OWNER, CUBE_NAME, MEASURE_NAME, MEASURE_TYPE, DATA_TYPE, DESCRIPTION) VALUES
  ('GLOBAL', 'SALES_CUBE', 'SALES',      'BASE',    'NUMBER', 'Sales'),
  ('GLOBAL', 'SALES_CUBE', 'UNITS',      'BASE',    'NUMBER', 'Units'),
  ('GLOBAL', 'SALES_CUBE', 'COST',       'BASE',    'NUMBER', 'Cost'),
  ('GLOBAL', 'SALES_CUBE', 'PROFIT',     'DERIVED', 'NUMBER', 'Profit'),
  ('GLOBAL', 'SALES_CUBE', 'AVG_PRICE',  'DERIVED', 'NUMBER', 'Average Price'),
  ('GLOBAL', 'PRICE_CUBE', 'UNIT_PRICE', 'BASE',    'NUMBER', 'Unit Price'),
  ('GLOBAL', 'PRICE_CUBE', 'UNIT_COST',  'BASE',    'NUMBER', 'Unit Cost');

INSERT INTO ALL_CUBE_DIMENSIONALITY (OWNER, CUBE_NAME, DIMENSION_NAME) VALUES
  ('GLOBAL', 'SALES_CUBE',    'TIME'),
  ('GLOBAL', 'SALES_CUBE',    'PRODUCT'),
  ('GLOBAL', 'SALES_CUBE',    'CHANNEL'),
  ('GLOBAL', 'PRICE_CUBE',    'TIME'),
  ('GLOBAL', 'PRICE_CUBE',    'PRODUCT'),
  ('GLOBAL', 'FORECAST_CUBE', 'TIME'),
  ('GLOBAL', 'FORECAST_CUBE', 'PRODUCT');

INSERT INTO ALL_CUBE_VIEWS (OWNER, CUBE_NAME, VIEW_NAME) VALUES
  ('GLOBAL', 'SALES_CUBE',    'SALES_CUBE_VIEW'),
  ('GLOBAL', 'PRICE_CUBE',    'PRICE_CUBE_VIEW'),
  ('GLOBAL', 'FORECAST_CUBE', 'FORECAST_CUBE_VIEW');

INSERT INTO ALL_CUBE_VIEW_COLUMNS (OWNER, CUBE_NAME, VIEW_NAME, COLUMN_NAME, COLUMN_TYPE, OBJECT_NAME) VALUES
  ('GLOBAL', 'SALES_CUBE',    'SALES_CUBE_VIEW',    'TIME',       'KEY',     'TIME'),
  ('GLOBAL', 'SALES_CUBE',    'SALES_CUBE_VIEW',    'PRODUCT',    'KEY',     'PRODUCT'),
  ('GLOBAL', 'SALES_CUBE',    'SALES_CUBE_VIEW',    'CHANNEL',    'KEY',     'CHANNEL'),
  ('GLOBAL', 'SALES_CUBE',    'SALES_CUBE_VIEW',    'SALES',      'MEASURE', 'SALES'),
  ('GLOBAL', 'SALES_CUBE',    'SALES_CUBE_VIEW',    'UNITS',      'MEASURE', 'UNITS'),
  ('GLOBAL', 'SALES_CUBE',    'SALES_CUBE_VIEW',    'COST',       'MEASURE', 'COST'),
  ('GLOBAL', 'SALES_CUBE',    'SALES_CUBE_VIEW',    'PROFIT',     'MEASURE', 'PROFIT'),
  ('GLOBAL', 'SALES_CUBE',    'SALES_CUBE_VIEW',    'AVG_PRICE',  'MEASURE', 'AVG_PRICE'),
  ('GLOBAL', 'PRICE_CUBE',    'PRICE_CUBE_VIEW',    'TIME',       'KEY',     'TIME'),
  ('GLOBAL', 'PRICE_CUBE',    'PRICE_CUBE_VIEW',    'PRODUCT',    'KEY',     'PRODUCT'),
  ('GLOBAL', 'PRICE_CUBE',    'PRICE_CUBE_VIEW',    'UNIT_PRICE', 'MEASURE', 'UNIT_PRICE'),
  ('GLOBAL', 'PRICE_CUBE',    'PRICE_CUBE_VIEW',    'UNIT_COST',  'MEASURE', 'UNIT_COST'),
  ('GLOBAL', 'FORECAST_CUBE', 'FORECAST_CUBE_VIEW', 'TIME',       'KEY',     'TIME'),
  ('GLOBAL', 'FORECAST_CUBE', 'FORECAST_CUBE_VIEW', 'PRODUCT',    'KEY',     'PRODUCT');

-- The columns of every view above, with their types.
INSERT INTO ALL_TAB_COLUMNS (OWNER, TABLE_NAME, COLUMN_NAME, DATA_TYPE, DATA_LENGTH, DATA_PRECISION, DATA_SCALE) VALUES
  ('GLOBAL', 'TIME_VIEW',                   'DIM_KEY',                       'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'TIME_VIEW',                   'LEVEL_NAME',                    'VARCHAR2',  30, NULL, NULL),
  ('GLOBAL', 'TIME_VIEW',                   'LONG_DESCRIPTION',              'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'TIME_VIEW',                   'SHORT_DESCRIPTION',             'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'TIME_VIEW',                   'END_DATE',                      'DATE',       7, NULL, NULL),
  ('GLOBAL', 'TIME_VIEW',                   'TIME_SPAN',                     'NUMBER',    22, NULL, NULL),
  ('GLOBAL', 'TIME_CALENDAR_VIEW',          'DIM_KEY',                       'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'TIME_CALENDAR_VIEW',          'LEVEL_NAME',                    'VARCHAR2',  30, NULL, NULL),
  ('GLOBAL', 'TIME_CALENDAR_VIEW',          'PARENT',                        'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'TIME_CALENDAR_VIEW',          'DEPTH',                         'NUMBER',    22, NULL, NULL),
  ('GLOBAL', 'TIME_CALENDAR_VIEW',          'HIER_ORDER',                    'NUMBER',    22, NULL, NULL),
  ('GLOBAL', 'TIME_CALENDAR_VIEW',          'LONG_DESCRIPTION',              'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'TIME_CALENDAR_VIEW',          'SHORT_DESCRIPTION',             'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'TIME_CALENDAR_VIEW',          'END_DATE',                      'DATE',       7, NULL, NULL),
  ('GLOBAL', 'TIME_CALENDAR_VIEW',          'TIME_SPAN',                     'NUMBER',    22, NULL, NULL),
  ('GLOBAL', 'TIME_CALENDAR_VIEW',          'YEAR',                          'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'TIME_CALENDAR_VIEW',          'QUARTER',                       'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'TIME_CALENDAR_VIEW',          'MONTH',                         'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'TIME_CALENDAR_VIEW',          'YEAR_LONG_DESCRIPTION',         'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'TIME_CALENDAR_VIEW',          'QUARTER_LONG_DESCRIPTION',      'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'TIME_CALENDAR_VIEW',          'MONTH_LONG_DESCRIPTION',        'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'TIME_CALENDAR_VIEW',          'YEAR_END_DATE',                 'DATE',       7, NULL, NULL),
  ('GLOBAL', 'TIME_CALENDAR_VIEW',          'QUARTER_END_DATE',              'DATE',       7, NULL, NULL),
  ('GLOBAL', 'TIME_CALENDAR_VIEW',          'MONTH_END_DATE',                'DATE',       7, NULL, NULL),
  ('GLOBAL', 'PRODUCT_VIEW',                'DIM_KEY',                       'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'PRODUCT_VIEW',                'LEVEL_NAME',                    'VARCHAR2',  30, NULL, NULL),
  ('GLOBAL', 'PRODUCT_VIEW',                'LONG_DESCRIPTION',              'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'PRODUCT_VIEW',                'SHORT_DESCRIPTION',             'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'PRODUCT_VIEW',                'UNIT_OF_MEASURE',               'VARCHAR2',  20, NULL, NULL),
  ('GLOBAL', 'PRODUCT_MERCHANDISE_VIEW',    'DIM_KEY',                       'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'PRODUCT_MERCHANDISE_VIEW',    'LEVEL_NAME',                    'VARCHAR2',  30, NULL, NULL),
  ('GLOBAL', 'PRODUCT_MERCHANDISE_VIEW',    'PARENT',                        'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'PRODUCT_MERCHANDISE_VIEW',    'DEPTH',                         'NUMBER',    22, NULL, NULL),
  ('GLOBAL', 'PRODUCT_MERCHANDISE_VIEW',    'HIER_ORDER',                    'NUMBER',    22, NULL, NULL),
  ('GLOBAL', 'PRODUCT_MERCHANDISE_VIEW',    'LONG_DESCRIPTION',              'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'PRODUCT_MERCHANDISE_VIEW',    'SHORT_DESCRIPTION',             'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'PRODUCT_MERCHANDISE_VIEW',    'UNIT_OF_MEASURE',               'VARCHAR2',  20, NULL, NULL),
  ('GLOBAL', 'PRODUCT_MERCHANDISE_VIEW',    'ALL_PRODUCTS',                  'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'PRODUCT_MERCHANDISE_VIEW',    'CATEGORY',                      'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'PRODUCT_MERCHANDISE_VIEW',    'ITEM',                          'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'PRODUCT_MERCHANDISE_VIEW',    'ALL_PRODUCTS_LONG_DESCRIPTION', 'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'PRODUCT_MERCHANDISE_VIEW',    'CATEGORY_LONG_DESCRIPTION',     'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'PRODUCT_MERCHANDISE_VIEW',    'ITEM_LONG_DESCRIPTION',         'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'CHANNEL_VIEW',                'DIM_KEY',                       'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'CHANNEL_VIEW',                'LEVEL_NAME',                    'VARCHAR2',  30, NULL, NULL),
  ('GLOBAL', 'CHANNEL_VIEW',                'LONG_DESCRIPTION',              'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'CHANNEL_SALES_CHANNELS_VIEW', 'DIM_KEY',                       'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'CHANNEL_SALES_CHANNELS_VIEW', 'LEVEL_NAME',                    'VARCHAR2',  30, NULL, NULL),
  ('GLOBAL', 'CHANNEL_SALES_CHANNELS_VIEW', 'PARENT',                        'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'CHANNEL_SALES_CHANNELS_VIEW', 'DEPTH',                         'NUMBER',    22, NULL, NULL),
  ('GLOBAL', 'CHANNEL_SALES_CHANNELS_VIEW', 'HIER_ORDER',                    'NUMBER',    22, NULL, NULL),
  ('GLOBAL', 'CHANNEL_SALES_CHANNELS_VIEW', 'LONG_DESCRIPTION',              'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'CHANNEL_SALES_CHANNELS_VIEW', 'ALL_CHANNELS',                  'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'CHANNEL_SALES_CHANNELS_VIEW', 'CHANNEL_TYPE',                  'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'CHANNEL_SALES_CHANNELS_VIEW', 'ALL_CHANNELS_LONG_DESCRIPTION', 'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'CHANNEL_SALES_CHANNELS_VIEW', 'CHANNEL_TYPE_LONG_DESCRIPTION', 'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'SALES_CUBE_VIEW',             'TIME',                          'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'SALES_CUBE_VIEW',             'PRODUCT',                       'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'SALES_CUBE_VIEW',             'CHANNEL',                       'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'SALES_CUBE_VIEW',             'SALES',                         'NUMBER',    22, NULL, NULL),
  ('GLOBAL', 'SALES_CUBE_VIEW',             'UNITS',                         'NUMBER',    22, NULL, NULL),
  ('GLOBAL', 'SALES_CUBE_VIEW',             'COST',                          'NUMBER',    22, NULL, NULL),
  ('GLOBAL', 'SALES_CUBE_VIEW',             'PROFIT',                        'NUMBER',    22, NULL, NULL),
  ('GLOBAL', 'SALES_CUBE_VIEW',             'AVG_PRICE',                     'NUMBER',    22, NULL, NULL),
  ('GLOBAL', 'PRICE_CUBE_VIEW',             'TIME',                          'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'PRICE_CUBE_VIEW',             'PRODUCT',                       'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'PRICE_CUBE_VIEW',             'UNIT_PRICE',                    'NUMBER',    22, 10,   2),
  ('GLOBAL', 'PRICE_CUBE_VIEW',             'UNIT_COST',                     'NUMBER',    22, 10,   2),
  ('GLOBAL', 'FORECAST_CUBE_VIEW',          'TIME',                          'VARCHAR2', 100, NULL, NULL),
  ('GLOBAL', 'FORECAST_CUBE_VIEW',          'PRODUCT',                       'VARCHAR2', 100, NULL, NULL);

-- What dbms_cube.export_xml returns for each cube and dimension. A derived measure carries its
-- expression twice as classifications: over object names and over descriptions.
INSERT INTO STANDIN_EXPORT_XML (OWNER, OBJECT_NAME, XML) VALUES
  ('GLOBAL', 'TIME', '<?xml version="1.0" encoding="UTF-8"?>
<Metadata Version="1.0">
  <Dimension Name="TIME" Type="TIME" DefaultHierarchy="CALENDAR">
    <Description Value="Time"/>
    <Hierarchy Name="CALENDAR" Type="LEVEL">
      <Level Name="YEAR"/>
      <Level Name="QUARTER"/>
      <Level Name="MONTH"/>
    </Hierarchy>
  </Dimension>
</Metadata>'),
  ('GLOBAL', 'PRODUCT', '<?xml version="1.0" encoding="UTF-8"?>
<Metadata Version="1.0">
  <Dimension Name="PRODUCT" Type="STANDARD" DefaultHierarchy="MERCHANDISE">
    <Description Value="Product"/>
    <Hierarchy Name="MERCHANDISE" Type="LEVEL">
      <Level Name="ALL_PRODUCTS"/>
      <Level Name="CATEGORY"/>
      <Level Name="ITEM"/>
    </Hierarchy>
  </Dimension>
</Metadata>'),
  ('GLOBAL', 'CHANNEL', '<?xml version="1.0" encoding="UTF-8"?>
<Metadata Version="1.0">
  <Dimension Name="CHANNEL" Type="STANDARD">
    <Description Value="Channel"/>
    <Hierarchy Name="SALES_CHANNELS" Type="LEVEL">
      <Level Name="ALL_CHANNELS"/>
      <Level Name="CHANNEL_TYPE"/>
    </Hierarchy>
  </Dimension>
</Metadata>'),
  ('GLOBAL', 'SALES_CUBE', '<?xml version="1.0" encoding="UTF-8"?>
<Metadata Version="1.0">
  <Cube Name="SALES_CUBE" SparseType="COMPRESSED">
    <Description Value="Sales Cube"/>
    <Dimensionality Dimension="TIME"/>
    <Dimensionality Dimension="PRODUCT"/>
    <Dimensionality Dimension="CHANNEL"/>
    <Measure>
      <BaseMeasure Name="SALES" DataType="NUMBER"/>
    </Measure>
    <Measure>
      <BaseMeasure Name="UNITS" DataType="NUMBER"/>
    </Measure>
    <Measure>
      <BaseMeasure Name="COST" DataType="NUMBER"/>
    </Measure>
    <Measure>
      <DerivedMeasure Name="PROFIT" DataType="NUMBER">
        <Classification Value="ObjectQuotedExpression=&quot;SALES_CUBE&quot;.&quot;SALES&quot; - &quot;SALES_CUBE&quot;.&quot;COST&quot;"/>
        <Classification Value="ObjectQuotedDescriptionExpression=&quot;Sales Cube&quot;.&quot;Sales&quot; - &quot;Sales Cube&quot;.&quot;Cost&quot;"/>
      </DerivedMeasure>
    </Measure>
    <Measure>
      <DerivedMeasure Name="AVG_PRICE" DataType="NUMBER">
        <Classification Value="ObjectQuotedExpression=&quot;SALES_CUBE&quot;.&quot;SALES&quot; / &quot;SALES_CUBE&quot;.&quot;UNITS&quot;"/>
        <Classification Value="ObjectQuotedDescriptionExpression=&quot;Sales Cube&quot;.&quot;Sales&quot; / &quot;Sales Cube&quot;.&quot;Units&quot;"/>
      </DerivedMeasure>
    </Measure>
  </Cube>
</Metadata>'),
  ('GLOBAL', 'PRICE_CUBE', '<?xml version="1.0" encoding="UTF-8"?>
<Metadata Version="1.0">
  <Cube Name="PRICE_CUBE" SparseType="STANDARD">
    <Description Value="Price Cube"/>
    <Dimensionality Dimension="TIME"/>
    <Dimensionality Dimension="PRODUCT"/>
    <Measure>
      <BaseMeasure Name="UNIT_PRICE" DataType="NUMBER"/>
    </Measure>
    <Measure>
      <BaseMeasure Name="UNIT_COST" DataType="NUMBER"/>
    </Measure>
  </Cube>
</Metadata>'),
  ('GLOBAL', 'FORECAST_CUBE', '<?xml version="1.0" encoding="UTF-8"?>
<Metadata Version="1.0">
  <Cube Name="FORECAST_CUBE" SparseType="STANDARD">
    <Description Value="Forecast Cube"/>
    <Dimensionality Dimension="TIME"/>
    <Dimensionality Dimension="PRODUCT"/>
  </Cube>
</Metadata>');
